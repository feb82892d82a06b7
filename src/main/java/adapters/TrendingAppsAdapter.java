package adapters;

import android.content.Context;

import java.util.ArrayList;


/**
 * The TrendingApps row of the home screen; shown like the first apps list.
 */
public class TrendingAppsAdapter extends AppListAdapter {
    public TrendingAppsAdapter(Context context, ArrayList<Object> apps) {
        super(context, apps);
    }
}
