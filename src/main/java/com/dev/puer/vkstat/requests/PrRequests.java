/*
 * Sends the app's backend calls for paid photo promotion, coin balance changes and guest lookups,
 * each queued asynchronously through Retrofit, and reports results through the main activity
 * reached via InstanceActivityHelper. A purchase runs addPRUser, then a success dialog whose OK
 * button calls getPRGuests, which stores qualifying records in the shared MainActivity.realm and
 * passes the collected guest ids to getUsersPrInfo for a VK users.get lookup. The balance methods
 * sign their payload with an MD5 over a prefix, the VK id and the amount. On an accepted reply
 * they write the new total to settings, the activity, the static MainActivity.balance and a
 * TextView. The callbacks touch Realm and views directly, and only some of them check that the
 * Realm is still open first.
 */
package com.dev.puer.vkstat.requests;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.AddBalanceModel;
import com.dev.puer.vkstat.Models.AddBalanceResponseModel;
import com.dev.puer.vkstat.Models.AllGuestPrModel;
import com.dev.puer.vkstat.Models.ChangeBalanceModel;
import com.dev.puer.vkstat.Models.ChangeBalanceResponseModel;
import com.dev.puer.vkstat.Models.GuestForPackagePR;
import com.dev.puer.vkstat.Models.JSONPRId;
import com.dev.puer.vkstat.Models.JSONPRLike;
import com.dev.puer.vkstat.Models.JSONPRUser;
import com.dev.puer.vkstat.Models.JSONPRUserId;
import com.dev.puer.vkstat.Models.PRGuest;
import com.dev.puer.vkstat.Models.PRUsers;
import com.dev.puer.vkstat.Models.User;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.HistoryUserInfo;
import com.dev.puer.vkstat.RealmModel.PRUserModel;
import com.dev.puer.vkstat.helpers.EncryptionHelper;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.InstancePhotoFragmentHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrRequests {

  /**
   * Gson with default settings, used both by the Retrofit converters and by getUsersPrInfo to
   * parse each VK user entry by hand.
   */
  public Gson gson = new GsonBuilder()
      .create();

  /**
   * Both Retrofit instances share this one client, so every request here has 60-second connect,
   * read and write timeouts.
   */
  public OkHttpClient okHttpClient = new OkHttpClient()
      .newBuilder()
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .build();

  /**
   * Builds with the same client, converter and base URL as retrofit1; its interface serves the PR
   * requests, while retrofitInterface1 is used only by addUserBalance and changeBalance.
   */
  public Retrofit retrofit = new Retrofit.Builder()
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .baseUrl(Url.base("https://backend.example/"))
      .build();
  public Retrofit retrofit1 = new Retrofit.Builder()
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .baseUrl(Url.base("https://backend.example/"))
      .build();

  public RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
  public RetrofitInterface retrofitInterface1 = retrofit1.create(RetrofitInterface.class);

  //  add user
  public void addPRUser(JSONPRUser jsonprUser) {
    Call<Object> call = retrofitInterface.addPRUser(jsonprUser);
    if (call != null) {
      call.enqueue(new Callback<Object>() {
        @Override
        public void onResponse(@NonNull Call<Object> call, retrofit2.Response<Object> response) {
          // Retrofit leaves body null for non-2xx replies, so such a reply produces neither dialog
          // nor toast.
          if (response.body() != null) {
            JSONObject jsonObject;
            try {
              // The body is re-parsed as text with org.json; a missing "status" key throws
              // JSONException, which is only logged, so the user sees nothing.
              jsonObject = new JSONObject(response.body().toString());
              String status = jsonObject.getString("status");
              // Both "true" and "update" count as success: the balance is refetched with
              // "noSaving" before the success dialog. Any other status shows the failure dialog
              // and then toasts the raw status text.
              if (status.equals("true") || status.equals("update")) {
                InstanceActivityHelper.getSingletonObject().getMainActivity().getUserBalance("noSaving");
                checkPurchase(true);
              } else {
                checkPurchase(false);
                Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), status, Toast.LENGTH_LONG).show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
          // Network or conversion failures show the throwable's text as a long toast; no dialog is
          // shown in this case.
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Builds a non-cancelable result dialog; on success its OK button is the only path here that
   * starts getPRGuests and switches the activity via replacePiar(true). Both dialogs are shown
   * only while checkContext reports a running activity, otherwise they are silently dropped.
   */
  private void checkPurchase(boolean check) {
    if (check) {
      AlertDialog.Builder builder = new AlertDialog.Builder(InstanceActivityHelper.getSingletonObject().getMainActivity());
      builder.setTitle("Ваша покупка прошла успешно")
          .setCancelable(false)
          .setPositiveButton("OK",
              (dialog, id) -> {
                // The guest request uses the VK id of the user stored in SettingsHelper, not the
                // id from the purchase payload.
                dialog.cancel();
                JSONPRId jsonprId = new JSONPRId();
                jsonprId.setUser_vk_id(SettingsHelper.getInstance().getUser().getId());
                getPRGuests(jsonprId);
                InstanceActivityHelper.getSingletonObject().getMainActivity().replacePiar(true);

              });
      AlertDialog alertDialog = builder.create();
      if (checkContext()) {
        alertDialog.show();
      }
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(InstanceActivityHelper.getSingletonObject().getMainActivity());
      builder.setTitle("Не удалось купить пиар для фото")
          .setCancelable(false)
          .setPositiveButton("OK",
              (dialog, id) -> dialog.cancel());
      AlertDialog alertDialog = builder.create();
      if (checkContext()) {
        alertDialog.show();
      }
    }

  }

  //  get guests
  public void getPRGuests(JSONPRId jsonprId) {
    // Copies each server package into a new PRGuest, saves only packages whose status is 1 or 2,
    // and then asks VK for the profiles of every guest id seen, including guests of packages that
    // were not saved.
    Call<AllGuestPrModel> call = retrofitInterface.getPRGuests(jsonprId);
    if (call != null) {
      call.enqueue(new Callback<AllGuestPrModel>() {
        @Override
        public void onResponse(@NonNull Call<AllGuestPrModel> call, @NonNull retrofit2.Response<AllGuestPrModel> response) {
          if (response.body() != null) {
            AllGuestPrModel models = response.body();
            ArrayList<String> likeUsers = new ArrayList<>();
            for (int i = 0; i < models.getPrGuest().size(); i++) {
              PRGuest prGuest = new PRGuest();
              RealmList<GuestForPackagePR> guestForPackagePRArrayList = prGuest.getGuestForPackagePRArrayList();
              // Each nested guest entry is copied field by field into a fresh GuestForPackagePR.
              // Its id is queued as a string for the VK lookup, so a guest listed in two packages
              // appears twice in the id list.
              for (int k = 0; k < models.getPrGuest().get(i).getGuestForPackagePRArrayList().size(); k++) {
                GuestForPackagePR guestForPackagePR = new GuestForPackagePR();
                guestForPackagePR.setDates(models.getPrGuest().get(i).getGuestForPackagePRArrayList().get(k).getDates());
                guestForPackagePR.setGuest_id(models.getPrGuest().get(i).getGuestForPackagePRArrayList().get(k).getGuest_id());
                guestForPackagePR.setLike(models.getPrGuest().get(i).getGuestForPackagePRArrayList().get(k).getLike());
                guestForPackagePRArrayList.add(guestForPackagePR);
                likeUsers.add(models.getPrGuest().get(i).getGuestForPackagePRArrayList().get(k).getGuest_id() + "");
              }
              prGuest.setPhotoLink(models.getPrGuest().get(i).getPhotoLink());
              prGuest.setCountView(models.getPrGuest().get(i).getCountView());
              prGuest.setType(models.getPrGuest().get(i).getType());
              prGuest.setDateAdd(models.getPrGuest().get(i).getDateAdd());
              prGuest.setPr_id(models.getPrGuest().get(i).getPr_id());
              prGuest.setStatus(models.getPrGuest().get(i).getStatus());
              // Each qualifying package is written in its own transaction, and only while the
              // shared Realm is open. copyToRealmOrUpdate replaces any stored record with the same
              // primary key.
              if (models.getPrGuest().get(i).getStatus() == 2 || models.getPrGuest().get(i).getStatus() == 1) {
                if (!MainActivity.realm.isClosed()) {
                  MainActivity.realm.beginTransaction();
                  MainActivity.realm.copyToRealmOrUpdate(prGuest);
                  MainActivity.realm.commitTransaction();
                }
              }

            }
            // Joins the ids with ", " and no trailing separator; for example, ids 11, 22 and 33
            // become "11, 22, 33".
            String ids = "";
            for (int i = 0; i < likeUsers.size(); i++) {
              ids += likeUsers.get(i);
              if (i != likeUsers.size() - 1) {
                ids += ", ";
              }
            }
            getUsersPrInfo(ids);
          }
        }

        @Override
        public void onFailure(@NonNull Call<AllGuestPrModel> call, @NonNull Throwable t) {
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Replaces the cached PRUserModel table with the server's list, then starts the photo fragment.
   * The progress dialog is dismissed here only on a null body or a failure; the success path
   * leaves it open.
   */
  public void showPRUser(int sex, ProgressDialog progressDialog) {
    // the server expects the opposite sex code
    if (sex == 1) sex = 2;
    else if (sex == 2) sex = 1;
    // Swaps codes 1 and 2 before the request, so 1 is sent as 2; any other value, such as 0, is
    // sent unchanged.
    Call<PRUsers> call = retrofitInterface.showPRUser(sex);
    if (call != null) {
      call.enqueue(new Callback<PRUsers>() {
        @Override
        public void onResponse(@NonNull Call<PRUsers> call, @NonNull retrofit2.Response<PRUsers> response) {
          if (response.body() != null) {
            Realm realm = MainActivity.realm;
            if (!realm.isClosed()) {
              // All old rows are deleted in one transaction before the new ones are added, so the
              // table holds only this reply. If the Realm is closed, nothing is stored,
              // startFragment is not called and the dialog stays up.
              realm.executeTransaction(realm1 -> {
                RealmResults<PRUserModel> results = realm1.where(PRUserModel.class).findAll();
                results.deleteAllFromRealm();
              });
              PRUsers prUsers = response.body();
              for (int i = 0; i < prUsers.getPrUserModels().size(); i++) {
                Log.d("test_user_pr", prUsers.getPrUserModels().get(i).getName());
                PRUserModel userModel = new PRUserModel();
                userModel.setSex(prUsers.getPrUserModels().get(i).getSex());
                userModel.setName(prUsers.getPrUserModels().get(i).getName());

                // age in years from the birth timestamp in seconds
                long age = ((System.currentTimeMillis() / 1000) - prUsers.getPrUserModels().get(i).getAge()) / 60 / 60 / 24 / 365;
                if (age < 0) {
                  userModel.setAge(prUsers.getPrUserModels().get(i).getAge() / 60 / 60 / 24 / 365);
                  userModel.setAge((System.currentTimeMillis() / 1000) / 60 / 60 / 24 / 365 + -age);
                } else {
                  // Integer division ignores leap days; for example, a difference of 631,000,000
                  // seconds gives 631,000,000 / 86,400 / 365 = 20 years.
                  userModel.setAge(age);
                }
                userModel.setCity(prUsers.getPrUserModels().get(i).getCity());
                userModel.setPhotoLink(prUsers.getPrUserModels().get(i).getPhotoLink());
                userModel.setPrId(prUsers.getPrUserModels().get(i).getPrId());
                userModel.setVkID(prUsers.getPrUserModels().get(i).getVkID());
                // Each user is saved in its own transaction, separate from the delete above, so an
                // exception midway leaves the table partly filled.
                MainActivity.realm.beginTransaction();
                MainActivity.realm.copyToRealmOrUpdate(userModel);
                MainActivity.realm.commitTransaction();
              }
              // Runs after the loop, even when the server list was empty and the table is now
              // empty.
              InstancePhotoFragmentHelper.getSingletonObject().getPhotoFragment().startFragment();
            }
          } else {
            progressDialog.dismiss();
          }
        }

        @Override
        public void onFailure(@NonNull Call<PRUsers> call, @NonNull Throwable t) {
          progressDialog.dismiss();
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  public void getAmIFirst(int pr) {
    Call<Object> call = retrofitInterface.getAmIFirst(pr);
    if (call != null) {
      call.enqueue(new Callback<Object>() {
        @Override
        public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
          if (response.body() != null) {
            JSONObject jsonObject;
            try {
              jsonObject = new JSONObject(response.body().toString());
              boolean isFirst = jsonObject.getBoolean("first");
            } catch (JSONException e) {
              e.printStackTrace();
            }

          }
        }

        @Override
        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Records a like and charges for it: only a reply whose boolean "status" is true calls
   * changeBalance with the like amount, which then updates tvMoney. A missing or non-boolean
   * status is logged and nothing is charged.
   */
  public void setPRLike(JSONPRLike jsonprLike, TextView tvMoney) {
    Call<Object> call = retrofitInterface.setPRLike(jsonprLike);
    if (call != null) {
      call.enqueue(new Callback<Object>() {
        @Override
        public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
          if (response.body() != null) {
            JSONObject jsonObject;
            try {
              jsonObject = new JSONObject(response.body().toString());
              boolean success = jsonObject.getBoolean("status");
              if (success) {
                changeBalance(jsonprLike.getLike(), tvMoney);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }

          }
        }

        @Override
        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Credits coins. The signature is the MD5 of the prefix, the VK id, "+", the coins, "+" and the
   * date in seconds. For example, id 42, 10 coins and date 1000 hash the prefix followed by
   * "42+10+1000". The same date value is also sent in the payload.
   */
  public void addUserBalance(int coins, TextView textView) {
    AddBalanceModel addBalanceModel = new AddBalanceModel();
    long date = System.currentTimeMillis() / 1000;
    String pref = "<ADD_BALANCE_SALT>";
    addBalanceModel.setVk_id(InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId());
    addBalanceModel.setCoins(coins);
    addBalanceModel.setDate(date);
    addBalanceModel.setBalance(EncryptionHelper.getInstance().md5Apache(pref + InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId() + "+" + coins + "+" + date));
      Call<AddBalanceResponseModel> call = retrofitInterface1.addBalance(addBalanceModel);
      if (call != null) {
        call.enqueue(new Callback<AddBalanceResponseModel>() {
          @Override
          public void onResponse(@NonNull Call<AddBalanceResponseModel> call, @NonNull retrofit2.Response<AddBalanceResponseModel> response) {
            if (response.body() != null) {
              AddBalanceResponseModel addBalanceResponseModel = response.body();
              // A reply with both status and update set ends without local changes, and so does a
              // "roboliker" error with status false. Only a plain true status then applies the
              // reply's coins.
              if (addBalanceResponseModel.isStatus() && addBalanceResponseModel.isUpdate()) {
                return;
              } else if (checkRoboErrorAdd(addBalanceResponseModel)) {
                return;
              }
              if (addBalanceResponseModel.isStatus()) {
                // The reply's coins value is taken as the new total, not as an increment. It is
                // written in order to settings, the activity, the static balance and the TextView.
                SettingsHelper.getInstance().saveRobolikerBalance(addBalanceResponseModel.getCoins());
                InstanceActivityHelper.getSingletonObject().getMainActivity().setHowMoney(addBalanceResponseModel.getCoins());
                MainActivity.balance = addBalanceResponseModel.getCoins();
                textView.setText(reformatNumber(addBalanceResponseModel.getCoins()));
              }
            }
          }

          @Override
          public void onFailure(@NonNull Call<AddBalanceResponseModel> call, @NonNull Throwable t) {
            Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
          }
        });
      }
  }

  /**
   * Spends coins. It is refused with a toast when getVkId returns the literal "VkAccessToken
   * null". Unlike addUserBalance, the signature covers only the prefix, the id and the amount,
   * with no date, and a separate access hash from R.string.hash_access is sent with it.
   */
  public void changeBalance(int coins, TextView textView) {
    ChangeBalanceModel changeBalanceModel = new ChangeBalanceModel();
    if (!InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId().equals("VkAccessToken null")) {
      String pref = "<SPEND_BALANCE_SALT>";
      changeBalanceModel.setVk_id(InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId());
      changeBalanceModel.setCoins(coins);
      changeBalanceModel.setAccess_hash(InstanceActivityHelper.getSingletonObject().getMainActivity().getString(R.string.hash_access));
      changeBalanceModel.setBalance(EncryptionHelper.getInstance().md5Apache(pref + InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId() + "+" + coins));
      Call<ChangeBalanceResponseModel> call = retrofitInterface1.changeBalance(changeBalanceModel);
      if (call != null) {
        call.enqueue(new Callback<ChangeBalanceResponseModel>() {
          @Override
          public void onResponse(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull retrofit2.Response<ChangeBalanceResponseModel> response) {
            if (response.body() != null) {
              ChangeBalanceResponseModel changeBalanceResponseModel = response.body();
              if (changeBalanceResponseModel.isStatus() && changeBalanceResponseModel.isUpdate()) {
                return;
              } else if (checkRoboError(changeBalanceResponseModel)) {
                return;
              }
              // A true status is still ignored when the error is "balance limited", so the local
              // balance changes only on an accepted spend.
              if (changeBalanceResponseModel.isStatus() && !checkBallanceError(changeBalanceResponseModel)) {
                SettingsHelper.getInstance().saveRobolikerBalance(changeBalanceResponseModel.getBalance());
                InstanceActivityHelper.getSingletonObject().getMainActivity().setHowMoney(changeBalanceResponseModel.getBalance());
                MainActivity.balance = changeBalanceResponseModel.getBalance();
                textView.setText(reformatNumber(changeBalanceResponseModel.getBalance()));
              }
            }
          }

          @Override
          public void onFailure(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull Throwable t) {
            Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
          }
        });
      }
    } else {
      Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Возникла непредвиденная ошибка, попробуйте перезапустить приложение!", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Returns true only when the error is exactly "roboliker" and status is false; a null error or
   * any other text gives false.
   */
  private boolean checkRoboError(ChangeBalanceResponseModel changeBalanceResponseModel) {
    if (changeBalanceResponseModel.getError() != null) {
      if ((changeBalanceResponseModel.getError().equals("roboliker") && !changeBalanceResponseModel.isStatus())) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Same test as checkRoboError, applied to the add-balance reply type.
   */
  private boolean checkRoboErrorAdd(AddBalanceResponseModel changeBalanceResponseModel) {
    if (changeBalanceResponseModel.getError() != null) {
      if ((changeBalanceResponseModel.getError().equals("roboliker") && !changeBalanceResponseModel.isStatus())) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Returns true only for the exact error text "balance limited", whatever the status; a null
   * error gives false.
   */
  private boolean checkBallanceError(ChangeBalanceResponseModel changeBalanceResponseModel) {
    if (changeBalanceResponseModel.getError() != null) {
      if (changeBalanceResponseModel.getError().equals("balance limited")) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public void getPRUser(JSONPRUserId jsonprUserId) {
    Call<Object> call = retrofitInterface.getPRUser(jsonprUserId);
    if (call != null) {
      call.enqueue(new Callback<Object>() {
        @Override
        public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
          response.body();
        }

        @Override
        public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
          Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * The neutral "Купить" button opens the coin purchase screen through replaceMonets. This dialog
   * is shown without the checkContext test that the other dialogs here use.
   */
  public void allertNoMoney() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(InstanceActivityHelper.getSingletonObject().getMainActivity());
    alertDialog.setTitle("ВНИМАНИЕ!")
        .setMessage("У вас недостаточно монет для этого заказа!")
        .setIcon(R.drawable.ic_warning)
        .setCancelable(false)
        .setNeutralButton("Купить",
            (dialog, id) -> InstanceActivityHelper.getSingletonObject().getMainActivity().replaceMonets())
        .setPositiveButton("Ok",
            (dialog, id) -> dialog.cancel());
    AlertDialog alert = alertDialog.create();
    alert.show();
  }

  /**
   * Same two-button dialog as allertNoMoney but with the emotion message, and shown only while
   * checkContext passes.
   */
  public void allertNoMoneyForEmotion() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(InstanceActivityHelper.getSingletonObject().getMainActivity());
    alertDialog.setTitle("ВНИМАНИЕ!")
        .setMessage("Нужно купить монеты, чтобы ставить эмоции!")
        .setIcon(R.drawable.ic_warning)
        .setCancelable(false)
        .setNeutralButton("Купить",
            (dialog, id) -> InstanceActivityHelper.getSingletonObject().getMainActivity().replaceMonets())
        .setPositiveButton("Ok",
            (dialog, id) -> dialog.cancel());
    AlertDialog alert = alertDialog.create();
    if (checkContext()) {
      alert.show();
    }
  }

  private boolean checkContext() {
    // True only when the activity reference is set and its activityRunning flag is on; the null
    // test comes first, so the flag is never read on a null activity.
    return InstanceActivityHelper.getSingletonObject().getMainActivity() != null && InstanceActivityHelper.getSingletonObject().getMainActivity().activityRunning;
  }

  public void getUsersPrInfo(String ids) {
    // The ids string from getPRGuests is sent as user_ids, and the extra fields ask VK for photo,
    // counters, sex, birth date, city and online state.
    VKRequest vkRequest = new VKRequest("users.get", VKParameters.from("user_ids", ids, "fields", "photo_max, counters,sex,bdate,city, online"));
    vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
      @Override
      public void onComplete(VKResponse response) {
        super.onComplete(response);
        try {
          // A reply without a "response" array throws JSONException, which ends the whole loop and
          // is only logged; the entries saved before that point are kept.
          for (int i = 0; i < response.json.getJSONArray("response").length(); i++) {
            HistoryUserInfo historyUserInfo = new HistoryUserInfo();
            String userJson = response.json.getJSONArray("response").get(i).toString();
            try {
              // Each entry is parsed separately with the shared Gson, so one malformed entry is
              // skipped without losing the rest.
              User userModel = gson.fromJson(userJson, User.class);
              historyUserInfo.setId(userModel.getId());
              historyUserInfo.setName(userModel.getFirst_name());
              // The VK birth date string is stored as it is in the age field, and an absent date
              // is stored explicitly as null.
              if (userModel.getBdate() != null) {
                historyUserInfo.setAge(userModel.getBdate());
              } else {
                historyUserInfo.setAge(null);
              }
              historyUserInfo.setPhotoLink(userModel.getPhoto_max());
              historyUserInfo.setOnline(userModel.getOnline());
              // City is set only when VK returns one; otherwise it keeps the new object's default.
              if (userModel.getCity() != null) {
                historyUserInfo.setCity(userModel.getCity().getTitle());
              }
              // Each profile is saved in its own transaction, and this path does not check whether
              // the shared Realm is closed.
              MainActivity.realm.beginTransaction();
              MainActivity.realm.copyToRealmOrUpdate(historyUserInfo);
              MainActivity.realm.commitTransaction();
            } catch (JsonSyntaxException e) {
              // entries that fail to parse are skipped
            }

          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(VKError error) {
        super.onError(error);
        // VK errors are shown as a long toast with the "Error: " prefix and the error's text.
        Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Error: " + error.toString(), Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Groups digits in threes with a space; for example, 1234567 becomes "1 234 567" and 950 stays
   * "950".
   */
  private String reformatNumber(int number) {
    DecimalFormat formatter = new DecimalFormat();
    formatter.setGroupingUsed(true);
    formatter.setGroupingSize(3);
    DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
    symbols.setGroupingSeparator(' ');
    formatter.setDecimalFormatSymbols(symbols);
    return formatter.format(number);
  }
}
