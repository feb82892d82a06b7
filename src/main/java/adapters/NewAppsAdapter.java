package adapters;

import android.content.Context;

import java.util.ArrayList;


/**
 * The NewApps row of the home screen; shown like the first apps list.
 */
public class NewAppsAdapter extends AppListAdapter {
    public NewAppsAdapter(Context context, ArrayList<Object> apps) {
        super(context, apps);
    }
}
