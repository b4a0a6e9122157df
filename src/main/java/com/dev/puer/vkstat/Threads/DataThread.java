package com.dev.puer.vkstat.Threads;

import android.content.Context;
import android.os.AsyncTask;

import com.dev.puer.vkstat.helpers.SettingsHelper;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DataThread extends AsyncTask<String, Void, String> {

    Context context;

    public DataThread(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        Document doc;
        String dateCreated = null;
        try {
            doc = Jsoup.connect(urls[0]).get();
            Elements rdf = doc.select("rdf|rdf");
            rdf = rdf.select("foaf|person");
            rdf = rdf.select("ya|created");
            dateCreated = rdf.attr("dc:date");

        } catch (IOException e) {
            e.printStackTrace();
        }

        return dateCreated;
    }

    @Override
    protected void onPostExecute(String dateCreated) {
        super.onPostExecute(dateCreated);

        SettingsHelper.getInstance().saveDateCreated(dateCreated);
    }
}
