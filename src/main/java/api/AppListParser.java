package api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shared by the promo list listeners: with flag "1", each {app_name, app_icon, app_link} of the
 * data array is added to the list. Returns whether the answer was accepted.
 */
final class AppListParser {
    private AppListParser() {
    }

    static boolean parse(JSONObject response, ArrayList<Object> list) {
        try {
            if (!response.getString("flag").equals("1")) {
                return false;
            }
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                list.add(new AppItem(item.getString("app_name"), item.getString("app_icon"), item.getString("app_link")));
            }
            return list.size() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
