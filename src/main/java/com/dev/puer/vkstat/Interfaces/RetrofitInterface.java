/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation at runtime;
 * each method returns a Call that does nothing until the caller runs execute or enqueue. Requests
 * carry data in one of three ways: as form fields (@FormUrlEncoded with @Field), as a body object
 * converted by whatever converter the Retrofit instance uses, or as values substituted into the
 * path. Most responses are typed Object or JsonObject, which leaves parsing to the caller. A few
 * map straight onto model classes such as PRUsers, AllGuestPrModel, GuestResponse and the balance
 * response models.
 */
package com.dev.puer.vkstat.Interfaces;

import com.dev.puer.vkstat.Models.ActiveModel;
import com.dev.puer.vkstat.Models.AddBalanceModel;
import com.dev.puer.vkstat.Models.AddBalanceResponseModel;
import com.dev.puer.vkstat.Models.AddToTopResponse;
import com.dev.puer.vkstat.Models.AllGuestPrModel;
import com.dev.puer.vkstat.Models.ChangeBalanceModel;
import com.dev.puer.vkstat.Models.ChangeBalanceResponseModel;
import com.dev.puer.vkstat.Models.DeviceRegistrationModel;
import com.dev.puer.vkstat.Models.GetBalanceModel;
import com.dev.puer.vkstat.Models.GetBalanceResponseModel;
import com.dev.puer.vkstat.Models.JSONAddBalanceModel;
import com.dev.puer.vkstat.Models.JSONCheckID;
import com.dev.puer.vkstat.Models.JSONGCMid;
import com.dev.puer.vkstat.Models.JSONGeneral;
import com.dev.puer.vkstat.Models.JSONPRId;
import com.dev.puer.vkstat.Models.JSONPRLike;
import com.dev.puer.vkstat.Models.JSONPRUser;
import com.dev.puer.vkstat.Models.JSONPRUserId;
import com.dev.puer.vkstat.Models.JSONVersion;
import com.dev.puer.vkstat.Models.PRUsers;
import com.dev.puer.vkstat.Models.ResponseUpdateMessageModel;
import com.dev.puer.vkstat.Models.RobolikerModel;
import com.dev.puer.vkstat.Models.SetPreviewModel;
import com.dev.puer.vkstat.Models.SetPreviewResponseModel;
import com.dev.puer.vkstat.Models.newGuests.AddGuestRequestModel;
import com.dev.puer.vkstat.Models.newGuests.GuestResponse;
import com.dev.puer.vkstat.Models.newGuests.GuestToSend;
import com.dev.puer.vkstat.Models.newGuests.UserId;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitInterface {
    /**
     * A path with a leading slash, like this one, replaces any path part of the base URL, while a
     * path without one is appended to it. Both styles appear below, so pointing the client at a
     * base URL that has a path changes where the slash-prefixed endpoints resolve.
     */
    @GET("/json/")
    Call<JsonObject> checkCountry();

    @GET("/ru/public/currency-cash.json")
    Call<JsonObject> getCurrencyExchange();

    @GET("am_i_first/{sex}")
    Call<Object> getAmIFirst(@Path("sex") int sex);

    /**
     * Every field is a String, including numeric ones such as like_count and order_rate, so
     * callers format numbers themselves. Retrofit leaves out a field whose value is null instead
     * of sending it empty.
     */
    @FormUrlEncoded
    @POST("create_order")
    Call<Object> createZakaz(@Field("url") String url, @Field("country_name") String country,
                             @Field("like_count") String like_count, @Field("hesh_access") String hesh_acc,
                             @Field("male") String male, @Field("order_rate") String order_rate, @Field("type") String type,
                             @Field("description") String description, @Field("social") String social,
                             @Field("external_user_id") String external_id);

    @FormUrlEncoded
    @POST("destroy_order")
    Call<Object> deliteZakaz(@Field("order_id") int order_id,@Field("hesh_access")String hesh_acc);

    /**
     * Two overloads hit the same activate_order endpoint. This one sends form fields with an int
     * order_id; the next sends an ActiveModel as a converted body whose order_id is a String. The
     * server therefore receives a different encoding depending on which overload is called.
     */
    @FormUrlEncoded
    @POST("ios_api/i_users/activate_order.json")
    Call<Object> activeZakaz(@Field("order_id") int order_id,@Field("vk_id")String user_id,@Field("hesh_access") String hesh_acc,@Field("key")String key);

    @POST("ios_api/i_users/activate_order.json")
    Call<Object> activeZakaz(@Body ActiveModel activeModel);

    @POST("ios_api/i_users/add_balans_once.json")
    Call<Object> addBalanceOnce(@Body JSONAddBalanceModel balans);

    /**
     * Retrofit URL-encodes path values before substituting them, so an id or hash that contains a
     * slash cannot split into extra path segments.
     */
    @GET("get_user_orders/page/{page}/{id}/{hash_access}")
    Call<Object> getHistory(@Path("page") int page,@Path("id")String hashVkId,@Path("hash_access")String access);

    @FormUrlEncoded
    @POST("ios_api/i_users/spend_custom_coins.json")
    Call<Object> spendCustom(@Field("hesh_access")String hesh_acc,@Field("coins")int coin,
                             @Field("vk_id")String user_id,@Field("key")String key );

    @FormUrlEncoded
    @POST("ios_api/i_users/spend_coins_1.json")
    Call<Object> spendOneCoins(@Field("vk_id")String user_id,@Field("hesh_access")String hesh_acc,@Field("key")String key);

    @POST("ios_api/i_users.json")
    Call<Object> createUser(@Body RobolikerModel roboliker);

    @POST("/add_device_id")
    Call<Object> addDeviceId(@Body DeviceRegistrationModel device_info);

    @POST("/del_device_id")
    Call<Object> delDeviceId(@Body DeviceRegistrationModel device_reg_id);

    /**
     * This form overload posts to set_preview_used without the .json suffix, while the Map
     * overload below adds it. setPreviewUsed further down posts to a third, base-relative
     * set_preview_used path.
     */
    @FormUrlEncoded
    @POST("ios_api/i_users/set_preview_used")
    Call<Object> setPreview(@Field("vk_id")String vk_id,@Field("hesh_access")String hesh_acc,@Field("preview_used")String preview);

    @POST("ios_api/i_users/set_preview_used.json")
    Call<Object> setPreview(@Body Map<String,String> data);

    @POST("ios_api/i_users/set_register_gcm_id.json")
    Call<Object> setRegGCMID(@Body JSONGCMid gcm_data);

    /**
     * A raw Map body, here and in the rating and premium calls, leaves the set of keys entirely to
     * the caller; the interface enforces none of them.
     */
    @POST("ios_api/i_users/add_balans_android.json")
    Call<Object> moneyUser(@Body Map body);

    @POST("rating_count")
    Call<Object> countRating(@Body Map body);

    @GET("all_rating_user_vk")
    Call<Object> getTopRating();

    @POST("rating_guest_vk")
    Call<Object> saveRating(@Body Map body);

    @POST("show_rating_user_vk")
    Call<Object> showRating(@Body Map body);

    @POST("get_user_premium")
    Call<Object> isPremiumUser(@Body Map body);

    @POST("new_shadow/add_user")
    Call<Object> addUser(@Body JSONVersion vk_id);

    @POST("new_shadow/check")
    Call<Object> checkUser(@Body JSONCheckID vk_id);

    @GET("show_pr_user/{sex}")
    Call<PRUsers> showPRUser(@Path("sex") int sex);

    @POST("set_pr_like")
    Call<Object> setPRLike(@Body JSONPRLike prLike);

    @POST("add_pr_user")
    Call<Object> addPRUser(@Body JSONPRUser vk_id);

    @POST("get_pr_guest")
    Call<AllGuestPrModel> getPRGuests(@Body JSONPRId vk_id);

    @POST("get_pr_user")
    Call<Object> getPRUser(@Body JSONPRUserId pr_user);

    @POST("add_balance")
    Call<AddBalanceResponseModel> addBalance(@Body AddBalanceModel balance);

    @POST("get_balance")
    Call<GetBalanceResponseModel> getBalance(@Body GetBalanceModel balance);

    @POST("set_preview_used")
    Call<SetPreviewResponseModel> setPreviewUsed(@Body SetPreviewModel preview_used);

    @POST("get_refer")
    Call<Object> getRefer(@Body JSONGeneral id_vk);

    @POST("change_balance")
    Call<ChangeBalanceResponseModel> changeBalance(@Body ChangeBalanceModel data);

    @POST("get_guest")
    Call<Object> getGuest(@Body JSONGeneral id_user);

    @POST("/setGuests")
    Call<Object> setGuests(@Body GuestToSend data);

    @POST("/addTopRatingGuest")
    Call<Object> setUniqueGuest(@Body AddGuestRequestModel guest);

    @POST("/getGuests")
    Call<GuestResponse> getGuests(@Body UserId id);

    @GET("ios_api/i_users/{user_id}/{hash_access}.json")
    Call<Object> getRoboliker(@Path("user_id")String user_id,@Path("hash_access")String hash);

    @POST("/set_premium/top")
    Call<AddToTopResponse> setTopPaid(@Body Map body);

    /**
     * Sent as a POST with no body; the version string travels only in the path.
     */
    @POST("/v1/version/user_info/{version}")
    Call<ResponseUpdateMessageModel> getUpdateMessage(@Path("version")String version);
}
