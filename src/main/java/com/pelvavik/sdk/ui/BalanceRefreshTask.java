/*
 * Fetches the user's platform-coin balance for a PtbActivity on a worker thread and shows it on
 * the main thread. queryBalance sends a JSON body with the app id under "a" and the user id under
 * "b". showBalance writes the result to the shared YTAppService.ptbBalance, updates the balance
 * text, and records the refresh time and state on the activity.
 */
package com.pelvavik.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.util.SdkApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceRefreshTask extends AsyncTask<Void, Void, ApiResponse> {
  final PtbActivity activity;

  protected ApiResponse queryBalance(Void[] params) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("a", YTAppService.mgAppId);
      jsonObject.put("b", YTAppService.userInfo.userId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return SdkApiClient.getInstance(activity.context).requestTtbInfo(jsonObject.toString());
  }

  protected void showBalance(ApiResponse response) {
    // A null response leaves the balance, the text and the refresh state untouched, and no toast
    // is shown.
    if (response != null) {
      String message = "";

      if (response.code == 1) {
        try {
          // On success the balance is parsed from the response's orderId field. If parsing fails,
          // the old balance stays and the toast text is empty.
          YTAppService.ptbBalance = Double.parseDouble(response.orderId);
          message = "余额刷新成功！";
        } catch (NumberFormatException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Code -2 still counts as a successful refresh but sets the balance to 0, which the text
        // then shows as "0.0".
        if (response.code == -2) {
          YTAppService.ptbBalance = 0;
          message = "余额刷新成功！";
        } else {
          message = "余额刷新失败！";
        }
      }

      Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
      activity.balanceText.setText(String.valueOf(YTAppService.ptbBalance));
      activity.lastRefreshTime = System.currentTimeMillis();
      // lastRefreshTime and refreshState are set on every non-null response, failures included.
      activity.refreshState = 1;
    }
  }

  protected ApiResponse doInBackground(Void... params) {
    return queryBalance(params);
  }

  protected void onPostExecute(ApiResponse response) {
    showBalance(response);
  }

  BalanceRefreshTask(PtbActivity activity) {
    this.activity = activity;
  }
}
