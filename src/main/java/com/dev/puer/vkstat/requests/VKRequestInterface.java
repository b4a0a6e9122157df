package com.dev.puer.vkstat.requests;

/**
 * Contract for clearing the stored album and fetching photos by size key.
 */
interface VKRequestInterface {
    void prepareAlbum();
    void getPhoto(String type);
}
