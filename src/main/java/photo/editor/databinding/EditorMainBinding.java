/*
 * Wires the editor screen's inflated layout into one binding object and resolves every view and
 * nested include once, at construction. The public constructor has mapBindings fill a 45-slot
 * array, using sViewsWithIds to place id-tagged views in fixed slots. The private constructor then
 * hands selected slots to the superclass, converting each include root through its own static
 * helper. Each helper returns null for an absent include; otherwise it looks up its required
 * children in a fixed order and throws NullPointerException naming the first one missing.
 * mDirtyFlags, guarded by the instance lock, is the only state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package photo.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import photo.editor.fight.MyImageView.CustomImageView;
import photo.editor.fight.Utilities.ZoomLayout;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Everything it resolves is handed to the MainLayoutBinding constructor; the only instance field
 * declared here is the dirty flag.
 */
public final class EditorMainBinding extends MainLayoutBinding {

    /**
     * Maps a view id to its slot in the array that mapBindings fills, so each view lands at a
     * known index. For example, R.id.filter is put at 7, and the private constructor passes
     * bindings[7] to bindRecyclerPanel. Slots 0 to 3 and 5 are not listed here, yet the
     * constructor still reads them. Changing any number here changes which view each constructor
     * argument receives.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 holds the root of an include that bindTextRow expects to be a LinearLayout.
        sViewsWithIds.put(R.id.actionbar, 4);
        // Slot 6 is read by bindPreview, which casts this root to RelativeLayout.
        sViewsWithIds.put(R.id.MainEditingLayout, 6);
        sViewsWithIds.put(R.id.filter, 7);
        // Slot 8 goes to bindToolbar and slot 10 below goes to bindBeautifyPanel; both require a
        // LinearLayout root.
        sViewsWithIds.put(R.id.adjust, 8);
        sViewsWithIds.put(R.id.lightfx, 9);
        sViewsWithIds.put(R.id.beautify, 10);
        sViewsWithIds.put(R.id.stickersLayout, 11);
        // Slot 12 goes to bindBeautyInfo; slot 13 on the next line goes to bindSliderPanel, which
        // needs a RelativeLayout root.
        sViewsWithIds.put(R.id.editorInfo, 12);
        sViewsWithIds.put(R.id.stickerediting, 13);
        // Slot 14 goes to bindEffectPanel, and slot 11 above goes to bindResults; both cast their
        // roots to RelativeLayout.
        sViewsWithIds.put(R.id.textart, 14);
        sViewsWithIds.put(R.id.stickerlayout, 15);
        sViewsWithIds.put(R.id.textlayout, 16);
        sViewsWithIds.put(R.id.mainfooter, 17);
        sViewsWithIds.put(R.id.Op_crop, 18);
        // Slot 19 reaches the superclass through a plain LinearLayout cast rather than a helper,
        // as do slots 15, 16, 17, 37 and 43.
        sViewsWithIds.put(R.id.Op_beautify, 19);
        sViewsWithIds.put(R.id.iv_beautify, 20);
        sViewsWithIds.put(R.id.tv_beautify, 21);
        sViewsWithIds.put(R.id.Op_filter, 22);
        sViewsWithIds.put(R.id.iv_filter, 23);
        sViewsWithIds.put(R.id.tv_filter, 24);
        sViewsWithIds.put(R.id.Op_adjust, 25);
        sViewsWithIds.put(R.id.iv_adjust, 26);
        sViewsWithIds.put(R.id.tv_adjust, 27);
        sViewsWithIds.put(R.id.Op_lightfx, 28);
        sViewsWithIds.put(R.id.iv_lightfx, 29);
        sViewsWithIds.put(R.id.tv_lightfx, 30);
        sViewsWithIds.put(R.id.Op_sticker, 31);
        sViewsWithIds.put(R.id.iv_sticker, 32);
        sViewsWithIds.put(R.id.tv_sticker, 33);
        sViewsWithIds.put(R.id.Op_text, 34);
        sViewsWithIds.put(R.id.iv_text, 35);
        sViewsWithIds.put(R.id.tv_text, 36);
        sViewsWithIds.put(R.id.Op_changeimage, 37);
        sViewsWithIds.put(R.id.iv_changeimage, 38);
        sViewsWithIds.put(R.id.tv_changeimage, 39);
        sViewsWithIds.put(R.id.Op_addimage, 40);
        sViewsWithIds.put(R.id.iv_addimage, 41);
        sViewsWithIds.put(R.id.tv_addimage, 42);
        sViewsWithIds.put(R.id.progreebarLL, 43);
        // Slot 44 is the highest index in use, which is why the public constructor asks
        // mapBindings for 45 slots; it reaches the superclass as a TextView.
        sViewsWithIds.put(R.id.dialogText, 44);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until executeBindings
     * zeroes it. Every read and write happens inside synchronized(this), so the thread that
     * invalidates and the one that executes bindings see consistent values.
     */
    public long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated view tree: mapBindings walks root and fills an array of 45
     * slots, which the private constructor then unpacks. bindingComponent is passed through
     * unchanged, null included.
     */
    public EditorMainBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    /**
     * Unpacks the slot array. Every include helper runs during the super call, so a missing
     * required child throws before the tag clearing and banner check below run.
     */
    private EditorMainBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order must match the MainLayoutBinding constructor's parameter order;
        // swapping two slots of the same type still compiles but delivers the wrong view. A plain
        // cast of a null slot yields null, and each helper returns null for a null slot, so absent
        // views arrive as null arguments rather than errors.
        super(bindingComponent, root
            , bindPreview(bindings[6])
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[37]
            , bindTextRow(bindings[4])
            , bindToolbar(bindings[8])
            , bindBeautifyPanel(bindings[10])
            , (android.widget.TextView) bindings[44]
            , bindBeautyInfo(bindings[12])
            , bindRecyclerPanel(bindings[7])
            , bindRecycler(bindings[9])
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[43]
            , bindSliderPanel(bindings[13])
            , (android.widget.LinearLayout) bindings[15]
            , bindResults(bindings[11])
            , bindEffectPanel(bindings[14])
            , (android.widget.LinearLayout) bindings[16]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The banner include has no binding of its own, only its ad container is required.
        Object bannerObject = bindings[5];
        // The banner include in slot 5 is optional: when it is absent nothing is checked, and when
        // it is present its ad container must exist.
        if (bannerObject != null) {
            View bannerView = (View) bannerObject;
            // Only presence is checked; the FrameLayout found here is not kept, so nothing later
            // in this class can reach it.
            if ((FrameLayout) ViewBindings.findChildViewById(bannerView, R.id.adContainerView) == null) {
                // getResourceName turns the integer id into its resource name, so the exception
                // message names the view rather than a bare number.
                String resourceName = bannerView.getResources().getResourceName(R.id.adContainerView);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        ((ZoomLayout) bindings[2]).setTag(null);
        ((RelativeLayout) bindings[3]).setTag(null);
        // Runs after the tags of slots 0 to 3 are cleared, so the root view can be mapped back to
        // this binding.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view has been resolved and
        // tagged.
        invalidateAll();
    }

    /**
     * Builds the binding for the include in slot 6. Six children are looked up in a fixed order
     * and all are kept; the root must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    @Nullable
    private static PreviewBinding bindPreview(@Nullable Object object) {
        // A null slot means the include is absent from this inflated tree, so the method returns
        // null instead of throwing.
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        // Declared outside the labeled block so its last value survives a break and identifies
        // which lookup failed.
        int id;
        // Every failed lookup breaks out of this block, and only a complete set of children
        // reaches the return inside it. For example, if backImageview is missing, id still holds
        // R.id.backImageview at the break, the later lookups never run, and the exception names
        // backImageview.
        missingId: {
            id = R.id.RL_stickerview;
            // findChildViewById searches only beneath rootView, so a view with the same id
            // elsewhere on the screen does not satisfy the check.
            FrameLayout stickerViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (stickerViewLayout == null) {
                break missingId;
            }
            id = R.id.backImageview;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.mainFramLayout;
            FrameLayout mainFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainFrameLayout == null) {
                break missingId;
            }
            id = R.id.mainImageview;
            // The cast throws ClassCastException if the view under this id is not a
            // CustomImageView, rather than reaching the null check.
            CustomImageView mainImage = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.unlocktouseLL;
            LinearLayout unlockLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unlockLayout == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only here, after every child has been found.
            return new PreviewBinding((RelativeLayout) rootView, stickerViewLayout, backImage, mainFrameLayout,
                    mainImage, progressBar, unlockLayout);
        }
        // Reached only through a break, with id set to the first missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for the slot 4 include. Five children are required, but only flipRealpic
     * and title_Textview are kept; backedit, effectinfo and saveImage are checked for presence and
     * then dropped.
     */
    @Nullable
    private static TextRowBinding bindTextRow(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.backedit;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.effectinfo;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.flipRealpic;
            TextView flipRealPic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flipRealPic == null) {
                break missingId;
            }
            // The root cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only after the first three checks pass, and a child missing among
            // those three is reported first.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.saveImage;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.title_Textview;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // rootLayout is passed twice: once as the binding's root and once as a separate
            // LinearLayout argument.
            return new TextRowBinding(rootLayout, flipRealPic, rootLayout, title);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 8 from 27 required children and keeps 24 of them; closeadjust,
     * doneadjust and iveditshadowTV are checked and then dropped. Most adjustment entries come as
     * an icon, a LinearLayout row and a TextView label, looked up in that order.
     */
    @Nullable
    private static ToolbarBinding bindToolbar(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.adjustTextviewTitle;
            TextView adjustTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adjustTitle == null) {
                break missingId;
            }
            // Cast after the first lookup, so a wrong root type is reported only once
            // adjustTextviewTitle exists.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.closeadjust;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.doneadjust;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivchangecontrast;
            ImageView contrastImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contrastImage == null) {
                break missingId;
            }
            id = R.id.ivchangecontrastLL;
            LinearLayout contrastLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contrastLayout == null) {
                break missingId;
            }
            id = R.id.ivchangecontrastTV;
            TextView contrastText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contrastText == null) {
                break missingId;
            }
            id = R.id.ivchangeexposure;
            ImageView exposureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (exposureImage == null) {
                break missingId;
            }
            id = R.id.ivchangeexposureLL;
            LinearLayout exposureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exposureLayout == null) {
                break missingId;
            }
            id = R.id.ivchangeexposureTV;
            TextView exposureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exposureText == null) {
                break missingId;
            }
            id = R.id.ivchangehighlight;
            ImageView highlightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (highlightImage == null) {
                break missingId;
            }
            id = R.id.ivchangehighlightLL;
            LinearLayout highlightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (highlightLayout == null) {
                break missingId;
            }
            id = R.id.ivchangehighlightTV;
            TextView highlightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (highlightText == null) {
                break missingId;
            }
            // The shadow entry is split: its icon uses the ivchangeshadow id, while its row and
            // label use iveditshadowLL and iveditshadowTV further down. Of those two, only the row
            // is kept.
            id = R.id.ivchangeshadow;
            ImageView shadowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shadowImage == null) {
                break missingId;
            }
            id = R.id.ivchangesharpen;
            ImageView sharpenImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharpenImage == null) {
                break missingId;
            }
            id = R.id.ivchangesharpenLL;
            LinearLayout sharpenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharpenLayout == null) {
                break missingId;
            }
            id = R.id.ivchangesharpenTV;
            TextView sharpenText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharpenText == null) {
                break missingId;
            }
            id = R.id.ivchangetemperature;
            ImageView temperatureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (temperatureImage == null) {
                break missingId;
            }
            id = R.id.ivchangetemperatureLL;
            LinearLayout temperatureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (temperatureLayout == null) {
                break missingId;
            }
            id = R.id.ivchangetemperatureTV;
            TextView temperatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) {
                break missingId;
            }
            id = R.id.ivchangevignette;
            ImageView vignetteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vignetteImage == null) {
                break missingId;
            }
            id = R.id.ivchangevignetteLL;
            LinearLayout vignetteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vignetteLayout == null) {
                break missingId;
            }
            id = R.id.ivchangevignetteTV;
            TextView vignetteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vignetteText == null) {
                break missingId;
            }
            id = R.id.iveditshadowLL;
            LinearLayout shadowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }
            id = R.id.iveditshadowTV;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The slider group is a RelativeLayout holding a SeekBar and its TextView, and all
            // three are kept.
            id = R.id.rlslider;
            RelativeLayout sliderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sliderLayout == null) {
                break missingId;
            }
            id = R.id.sbslider;
            SeekBar sliderBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sliderBar == null) {
                break missingId;
            }
            id = R.id.tvslider;
            TextView sliderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sliderText == null) {
                break missingId;
            }
            // There are 26 arguments: rootLayout is the first and third, and the other 24 are the
            // kept children in lookup order.
            return new ToolbarBinding(rootLayout, adjustTitle, rootLayout, contrastImage, contrastLayout,
                    contrastText, exposureImage, exposureLayout, exposureText, highlightImage, highlightLayout,
                    highlightText, shadowImage, sharpenImage, sharpenLayout, sharpenText, temperatureImage,
                    temperatureLayout, temperatureText, vignetteImage, vignetteLayout, vignetteText, shadowLayout,
                    sliderLayout, sliderBar, sliderText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 10. It requires five option rows, an icon and a label for each
     * row, and the close and done icons; the two action icons are dropped and everything else is
     * kept.
     */
    @Nullable
    private static BeautifyPanelBinding bindBeautifyPanel(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.OP_auto;
            LinearLayout autoOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoOption == null) {
                break missingId;
            }
            id = R.id.OP_food;
            LinearLayout foodOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (foodOption == null) {
                break missingId;
            }
            id = R.id.OP_landscape;
            LinearLayout landscapeOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (landscapeOption == null) {
                break missingId;
            }
            id = R.id.OP_none;
            LinearLayout noneOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noneOption == null) {
                break missingId;
            }
            id = R.id.OP_portrait;
            LinearLayout portraitOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (portraitOption == null) {
                break missingId;
            }
            // After the five rows, auto's icon and label are fetched before the root cast and the
            // close and done checks; the other four icon-label pairs follow.
            id = R.id.autoimg;
            ImageView autoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (autoImage == null) {
                break missingId;
            }
            id = R.id.autotv;
            TextView autoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (autoText == null) {
                break missingId;
            }
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.closebeautify;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.donebeautify;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.foodimg;
            ImageView foodImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }
            id = R.id.foodtv;
            TextView foodText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (foodText == null) {
                break missingId;
            }
            id = R.id.landscapeimg;
            ImageView landscapeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (landscapeImage == null) {
                break missingId;
            }
            id = R.id.landscapetv;
            TextView landscapeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (landscapeText == null) {
                break missingId;
            }
            id = R.id.noneimg;
            ImageView noneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noneImage == null) {
                break missingId;
            }
            id = R.id.nonetv;
            TextView noneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noneText == null) {
                break missingId;
            }
            id = R.id.portraitimg;
            ImageView portraitImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (portraitImage == null) {
                break missingId;
            }
            id = R.id.portraittv;
            TextView portraitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (portraitText == null) {
                break missingId;
            }
            // rootLayout appears first and again right after autoText; the remaining arguments
            // follow lookup order.
            return new BeautifyPanelBinding(rootLayout, autoOption, foodOption, landscapeOption, noneOption,
                    portraitOption, autoImage, autoText, rootLayout, foodImage, foodText, landscapeImage,
                    landscapeText, noneImage, noneText, portraitImage, portraitText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 12. Each adjustment's NO TextView is kept, while every Reset
     * TextView is only checked for presence. For lightfx the only Reset id checked is
     * infoflightfxReset, so that exact id must exist in the layout.
     */
    @Nullable
    private static BeautyInfoBinding bindBeautyInfo(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.beautyinfoLL;
            LinearLayout beautyInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (beautyInfoLayout == null) {
                break missingId;
            }
            id = R.id.closeeffectinfo;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root cast happens only after beautyinfoLL and closeeffectinfo have been found.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.infobeautyNO;
            TextView beautyNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (beautyNo == null) {
                break missingId;
            }
            id = R.id.infobeautyReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infocontrastNO;
            TextView contrastNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contrastNo == null) {
                break missingId;
            }
            id = R.id.infocontrastReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infoexposerNO;
            TextView exposerNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exposerNo == null) {
                break missingId;
            }
            id = R.id.infoexposerReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infofilterNO;
            TextView filterNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterNo == null) {
                break missingId;
            }
            id = R.id.infofilterReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Checked between the filter and high entries, so if it is missing it is reported
            // before any later entry is examined.
            id = R.id.infoflightfxReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infohighNO;
            TextView highNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (highNo == null) {
                break missingId;
            }
            id = R.id.infohighReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infolightfxNO;
            TextView lightfxNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lightfxNo == null) {
                break missingId;
            }
            id = R.id.infoshadowNO;
            TextView shadowNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shadowNo == null) {
                break missingId;
            }
            id = R.id.infoshadowReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infosharpnessNO;
            TextView sharpnessNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharpnessNo == null) {
                break missingId;
            }
            id = R.id.infosharpnessReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infotempNO;
            TextView tempNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tempNo == null) {
                break missingId;
            }
            id = R.id.infotempReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.infovignetteNO;
            TextView vignetteNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vignetteNo == null) {
                break missingId;
            }
            id = R.id.infovignetteReset;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // There are thirteen arguments: rootLayout twice, beautyInfoLayout, and the ten NO
            // labels in lookup order.
            return new BeautyInfoBinding(rootLayout, beautyInfoLayout, rootLayout, beautyNo, contrastNo,
                    exposerNo, filterNo, highNo, lightfxNo, shadowNo, sharpnessNo, tempNo, vignetteNo);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 7 from four required children: the close and done icons are only
     * checked, while the RecyclerView and SeekBar are kept. The LinearLayout cast of the root
     * comes after every lookup.
     */
    @Nullable
    private static RecyclerPanelBinding bindRecyclerPanel(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.closefilter;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.donefilter;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.filterRecyclerview;
            RecyclerView filterRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (filterRecycler == null) {
                break missingId;
            }
            id = R.id.filterSeekbar;
            SeekBar filterSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (filterSeekBar == null) {
                break missingId;
            }
            LinearLayout rootLayout = (LinearLayout) rootView;
            // rootLayout is passed both first and last.
            return new RecyclerPanelBinding(rootLayout, filterRecycler, filterSeekBar, rootLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 9. Seven children are required, but only leaksRecyclerview is
     * kept; the six ImageViews, including rotateLeaks after the root cast, serve only as presence
     * checks.
     */
    @Nullable
    private static RecyclerBinding bindRecycler(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.blendertype;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.closelightleaks;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.donelightleaks;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.fliphorizontal;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.flipvertical;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.leaksRecyclerview;
            RecyclerView leaksRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (leaksRecycler == null) {
                break missingId;
            }
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.rotateLeaks;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // rootLayout is passed first and last, around the RecyclerView.
            return new RecyclerBinding(rootLayout, leaksRecycler, rootLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 13, whose root must be a RelativeLayout. Of eight required
     * children, only hueLL and the two SeekBars are kept; the three icons and both LineColorPicker
     * views are checked and then dropped.
     */
    @Nullable
    private static SliderPanelBinding bindSliderPanel(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.addmorestickers;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.clearColorFilter;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.closesickeradjust;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.horizontalPicker;
            // The cast to LineColorPicker also enforces the view's class: a view of another class
            // under this id throws ClassCastException rather than reaching the null check.
            if ((LineColorPicker) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.horizontalPicker2;
            if ((LineColorPicker) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.hueLL;
            LinearLayout hueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hueLayout == null) {
                break missingId;
            }
            id = R.id.stickerAlphaBar;
            SeekBar alphaBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (alphaBar == null) {
                break missingId;
            }
            id = R.id.stickerHueBar;
            SeekBar hueBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (hueBar == null) {
                break missingId;
            }
            // rootLayout fills the first two parameters, followed by hueLL, the alpha bar and the
            // hue bar.
            return new SliderPanelBinding(rootLayout, rootLayout, hueLayout, alphaBar, hueBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 11, which has a RelativeLayout root. Twelve children are
     * required; closesticker, header and recLL are only checked, and the other nine are kept in
     * lookup order.
     */
    @Nullable
    private static ResultsBinding bindResults(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.closesticker;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.downloadstickers;
            TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }
            id = R.id.downloadstickersLL;
            LinearLayout downloadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }
            id = R.id.header;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.recLL;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            // Two RecyclerViews with distinct ids are required here, stickerListRecyclerview and
            // stickerRecyclerview, and both are kept.
            id = R.id.stickerListRecyclerview;
            RecyclerView stickerListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (stickerListRecycler == null) {
                break missingId;
            }
            id = R.id.stickerProgressTextv;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.stickerRecyclerview;
            RecyclerView stickerRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (stickerRecycler == null) {
                break missingId;
            }
            id = R.id.stickerinfoTextv;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.stickerpackiconIV;
            ImageView packIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (packIcon == null) {
                break missingId;
            }
            id = R.id.stickerpackiconProgressbar;
            ProgressBar packIconProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (packIconProgress == null) {
                break missingId;
            }
            id = R.id.stickerscount;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // rootLayout is the first argument and appears again fourth, right after the two
            // download views.
            return new ResultsBinding(rootLayout, downloadText, downloadLayout, rootLayout, stickerListRecycler,
                    progressText, stickerRecycler, infoText, packIcon, packIconProgress, countText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the binding for slot 14, which has a RelativeLayout root. Seven children are
     * required: the clear and close icons, the LineColorPicker and maineditingoption are presence
     * checks only, while the two TextViews and the alpha SeekBar are kept.
     */
    @Nullable
    private static EffectPanelBinding bindEffectPanel(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        View rootView = (View) object;
        int id;
        missingId: {
            id = R.id.cleartextColorFilter;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.closetextediting;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.horizontalPicker_text;
            if ((LineColorPicker) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.maineditingoption;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textBGeditorTV;
            TextView backgroundEditorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundEditorText == null) {
                break missingId;
            }
            id = R.id.textartAlphaBar;
            SeekBar alphaBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (alphaBar == null) {
                break missingId;
            }
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.texteditorTV;
            TextView editorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editorText == null) {
                break missingId;
            }
            // rootLayout appears first and again where the root was cast, between the alpha bar
            // and texteditorTV; otherwise the arguments follow lookup order.
            return new EffectPanelBinding(rootLayout, backgroundEditorText, alphaBar, rootLayout, editorText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Marks the binding dirty and schedules a rebind; the constructor calls it as its last step.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. Because executeBindings writes no view values, any nonzero
                // value simply means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold this object's monitor.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, and again after each
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a concurrent invalidateAll or
            // executeBindings is seen either entirely before or entirely after.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change notification marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flag and writes nothing to the views, which keep whatever state the
     * inflated layout and other code gave them.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
