/*
 * View binding for the aspect-ratio tab screen. inflate builds the layout without a parent, and
 * the private constructor looks up every view once, so callers read public fields instead of
 * searching the tree themselves. The fields come in triples, one per ratio: free, 1:1, 2:3, 3:2,
 * 3:4, 4:3, 4:6, 6:4, 9:16 and 16:9. That makes ten tabs and thirty views. getRoot hands back the
 * inflated layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

/**
 * View binding of activity_scapbook: the aspect-ratio tabs, each a layout with its icon and label.
 */
public final class ActivityScapbookBinding implements ViewBinding {
    /**
     * The inflated top view; every other field is a view found beneath it.
     */
    private final RelativeLayout root;
    /**
     * Each triple holds the tab's container (lll prefix), its icon (ll prefix) and its label (tv
     * prefix). The digits give the ratio, so 916 is 9:16.
     */
    public final LinearLayout lllFree;
    public final ImageView llFree;
    public final TextView tvFree;
    public final LinearLayout lll11;
    public final ImageView ll11;
    public final TextView tv11;
    public final LinearLayout lll23;
    public final ImageView ll23;
    public final TextView tv23;
    public final LinearLayout lll32;
    public final ImageView ll32;
    public final TextView tv32;
    public final LinearLayout lll34;
    public final ImageView ll34;
    public final TextView tv34;
    public final LinearLayout lll43;
    public final ImageView ll43;
    public final TextView tv43;
    public final LinearLayout lll46;
    public final ImageView ll46;
    public final TextView tv46;
    public final LinearLayout lll64;
    public final ImageView ll64;
    public final TextView tv64;
    public final LinearLayout lll916;
    public final ImageView ll916;
    public final TextView tv916;
    public final LinearLayout lll169;
    public final ImageView ll169;
    public final TextView tv169;

    /**
     * findViewById returns null for an id that is not in the layout, so a renamed id in
     * activity_scapbook leaves its field null instead of failing here.
     */
    private ActivityScapbookBinding(RelativeLayout root) {
        this.root = root;
        lllFree = root.findViewById(R.id.lll_free);
        llFree = root.findViewById(R.id.ll_free);
        tvFree = root.findViewById(R.id.tv_free);
        lll11 = root.findViewById(R.id.lll_1_1);
        ll11 = root.findViewById(R.id.ll_1_1);
        tv11 = root.findViewById(R.id.tv_1_1);
        lll23 = root.findViewById(R.id.lll_2_3);
        ll23 = root.findViewById(R.id.ll_2_3);
        tv23 = root.findViewById(R.id.tv_2_3);
        lll32 = root.findViewById(R.id.lll_3_2);
        ll32 = root.findViewById(R.id.ll_3_2);
        tv32 = root.findViewById(R.id.tv_3_2);
        lll34 = root.findViewById(R.id.lll_3_4);
        ll34 = root.findViewById(R.id.ll_3_4);
        tv34 = root.findViewById(R.id.tv_3_4);
        lll43 = root.findViewById(R.id.lll_4_3);
        ll43 = root.findViewById(R.id.ll_4_3);
        tv43 = root.findViewById(R.id.tv_4_3);
        lll46 = root.findViewById(R.id.lll_4_6);
        ll46 = root.findViewById(R.id.ll_4_6);
        tv46 = root.findViewById(R.id.tv_4_6);
        lll64 = root.findViewById(R.id.lll_6_4);
        ll64 = root.findViewById(R.id.ll_6_4);
        tv64 = root.findViewById(R.id.tv_6_4);
        lll916 = root.findViewById(R.id.lll_9_16);
        ll916 = root.findViewById(R.id.ll_9_16);
        tv916 = root.findViewById(R.id.tv_9_16);
        lll169 = root.findViewById(R.id.lll_16_9);
        ll169 = root.findViewById(R.id.ll_16_9);
        tv169 = root.findViewById(R.id.tv_16_9);
    }

    /**
     * Because the parent is null and attachToRoot is false, the root element's layout_ attributes
     * are not applied. The cast holds only while activity_scapbook's root is a RelativeLayout;
     * otherwise it throws ClassCastException.
     */
    public static ActivityScapbookBinding inflate(LayoutInflater inflater) {
        return new ActivityScapbookBinding((RelativeLayout) inflater.inflate(R.layout.activity_scapbook, null, false));
    }

    /**
     * Returns the same instance on every call.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
