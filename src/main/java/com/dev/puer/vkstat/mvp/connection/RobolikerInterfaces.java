/*
 * Describes the Roboliker HTTP endpoints as a Retrofit interface. Each call returns an RxJava
 * Observable that sends its request when subscribed. Requests carry either a whole object as the
 * body (@Body) or separate form fields (@FormUrlEncoded with @Field). The user is identified by a
 * VK id plus an access hash, and the coin-spending calls also send a key. Relative paths resolve
 * against the base URL of the Retrofit instance that builds the implementation.
 */
package com.dev.puer.vkstat.mvp.connection;

import com.dev.puer.vkstat.Models.ActiveModel;
import com.dev.puer.vkstat.Models.JSONAddBalanceModel;
import com.dev.puer.vkstat.Models.RobolikerModel;
import com.dev.puer.vkstat.Models.UserRobolikerModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RobolikerInterfaces {
    //пополняем счёт
    @POST("ios_api/i_users/add_balans_android.json")
    Observable<Object> moneyUser(@Body Map Body);


    //создать пользователя
    @POST("ios_api/i_users.json")
    Observable<UserRobolikerModel> createUser(@Body UserRobolikerModel user);
    //получаем пользователя и список заказов
    @GET("ios_api/i_users/{user_id}/{hash_access}.json")
    Observable<RobolikerModel> getRoboliker(@Path("user_id") String vkId, @Path("hash_access") String hashAccess);

    //списание одной монеты
    @POST("ios_api/i_users/spend_coins_1.json")
    @FormUrlEncoded
    Observable<Object> spendOneCoins(@Field("vk_id") String vkId, @Field("hesh_access") String hashAccess, @Field("key") String keyId);



    //активация заказа
    @POST("ios_api/i_users/activate_order.json")
    Observable<Object> activeZakaz(@Body ActiveModel Body);
    @POST("ios_api/i_users/activate_order.json")
    @FormUrlEncoded
    Observable<Object> activeZakaz(@Field("order_id") int order_id, @Field("vk_id") String vkId, @Field("hesh_access") String hashAccess, @Field("key") String keyId);


    //удаление заказа
    @POST("destroy_order")
    @FormUrlEncoded
    Observable<Object> deliteZakaz(@Field("order_id") int order_id, @Field("hesh_access") String hashAccess);


    //первый вход юзера
    @POST("ios_api/i_users/set_preview_used.json")
    Observable<Object> setPreview(@Body Map<String, String> Body);
    /**
     * Form-field overload of setPreview. Unlike the body version above, its path has no .json
     * suffix.
     */
    @POST("ios_api/i_users/set_preview_used")
    @FormUrlEncoded
    Observable<Object> setPreview(@Field("vk_id") String vkId, @Field("hesh_access") String hashAccess, @Field("preview_used") String preview);



    //создаем сделку
    @POST("create_order")
    @FormUrlEncoded
    Observable<Object> createZakaz(@Field("url")String url, @Field("country_name")String name, @Field("like_count")String count,
                                   @Field("hesh_access")String hesh, @Field("male")String male, @Field("order_rate")String order_rate, @Field("type")String type, @Field("description")String description, @Field("social")String social, @Field("external_user_id")String id);


    /**
     * Sends a caller-chosen coin count together with the access hash, VK id and key as form
     * fields.
     */
    @POST("ios_api/i_users/spend_custom_coins.json")
    @FormUrlEncoded
    Observable<Object> spendCustom(@Field("hesh_access") String hashAccess, @Field("coins") int coins, @Field("vk_id") String vkId, @Field("key") String keyId);



    /**
     * Sends the JSONAddBalanceModel object as the request body.
     */
    @POST("ios_api/i_users/add_balans_once.json")
    Observable<Object> addBalanceOnce(@Body JSONAddBalanceModel jsonAddBalanceModel);

}
