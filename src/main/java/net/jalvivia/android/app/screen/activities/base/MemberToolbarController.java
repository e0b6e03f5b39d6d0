/*
 * Fills a toolbar with a member header: the nickname with an online marker, an age and city
 * subtitle, a badge that opens profile editing, an optional more button and a navigation click.
 * bindView inflates the header once and afterwards finds it again by its view id inside the
 * toolbar, so repeated binds update the text in place. applyScrollProgress recolours the
 * background, navigation icon, badge and overflow icon from a fraction. badgeView is shared
 * between the two: bindView sets it and applyScrollProgress tints it when present.
 */
package net.jalvivia.android.app.screen.activities.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem;
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue;
import net.jalvivia.android.api.xl.models.apixl.members.Member;
import net.jalvivia.android.app.gentleman.GentlemanBadgeBinder;
import net.jalvivia.android.app.utils.ToolbarUtils;
import net.jalvivia.android.common.toolbar.controller.legacy.LegacyToolbarColors;
import net.jalvivia.android.common.toolbar.controller.legacy.LegacyToolbarLayoutIds;
import net.jalvivia.android.common.toolbar.controller.legacy.LegacyToolbarStrings;
import net.jalvivia.android.common.toolbar.controller.legacy.LegacyToolbarViewIds;
import net.jalvivia.android.common.toolbar.controller.legacy.LegacyToolbarViews;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.utils.helpers.ColorHelper;
import net.jalvivia.android.utils.helpers.ListHelper;

public class MemberToolbarController {

    public final Context context;
    public Toolbar toolbar;
    public ImageView badgeView;
    /**
     * May be null; bindView then skips its bind call.
     */
    public final GentlemanBadgeBinder gentlemanListener;
    public final ColorHelper colorHelper = new ColorHelper();
    public final FragmentActivity activity;

    public MemberToolbarController(Toolbar toolbar, GentlemanBadgeBinder gentlemanListener, FragmentActivity activity) {
        this.context = toolbar.getContext();
        this.toolbar = toolbar;
        this.gentlemanListener = gentlemanListener;
        this.activity = activity;
    }

    private void onBackClicked(View view) {
        DependencyRegistry.INSTANCE.get(AppRouter.class).attachActivity(activity);
    }

    private void onBadgeClicked(View view) {
        context.startActivity(DependencyRegistry.INSTANCE.get(AppRouter.class).editProfileRoutes().editProfileHome());
    }

    public void bindNavigation() {
        if (activity != null) {
            // Set only when an activity was given, because the click handler passes that activity
            // to the router.
            toolbar.setNavigationOnClickListener(this::onBackClicked);
        }
    }

    public void bind(Member member, View.OnClickListener menuClickListener) {
        bindView(member, menuClickListener, true);
    }

    public final void bindView(Member member, View.OnClickListener menuClickListener, boolean setUpWithHome) {
        // True only when the header was inflated here, so it is added to the toolbar once; a
        // reused header is already attached.
        boolean isFreshToolbar = false;
        View view = toolbar.findViewById(LegacyToolbarViews.memberView);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LegacyToolbarLayoutIds.layoutId, toolbar, false);
            isFreshToolbar = true;
        }

        // More tools
        View moreView = view.findViewById(LegacyToolbarViews.moreButton);
        badgeView = (ImageView) view.findViewById(LegacyToolbarViews.badge);
        // Without a menu listener only the badge is hidden; the more button keeps whatever
        // visibility and listener it already had.
        if (menuClickListener != null) {
            moreView.setOnClickListener(menuClickListener);
            moreView.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        if (badgeView != null) {
            badgeView.setOnClickListener(this::onBadgeClicked);
        }

        // Infos
        bindMemberInfo(view, member);

        if (gentlemanListener != null) {
            gentlemanListener.bind(view);
        }

        if (isFreshToolbar) {
            showCustomView(view);
        }

        // bind always passes true, so callers that want to keep their own navigation click must
        // call bindView with false.
        if (setUpWithHome) {
            bindNavigation();
        }
    }

    public final void showCustomView(View view) {
        toolbar.setTitle(null);
        toolbar.addView(view);
    }


    public final void bindMemberInfo(View view, Member item) {
        TextView lineOne = (TextView) view.findViewById(LegacyToolbarViews.title);
        TextView lineTwo = (TextView) view.findViewById(LegacyToolbarViews.subtitle);

        // A null nickname shows as empty text rather than as "null".
        String line1 = item.getNickname() != null ? item.getNickname() : "";
        int age = 0;
        String line2city = "";
        String rawAge = Integer.toString(item.getAge());
        if (!TextUtils.isEmpty(rawAge)) {
            age = Integer.parseInt(rawAge);
        }
        // City is included only with a geo; otherwise it stays empty and the subtitle ends
        // with " - ".
        if (item.getGeo() != null) {
            line2city = item.getGeo().getCity();
        }
        ListHelper helper = new ListHelper();
        // When the member's age is not positive, this falls back to the first id of a multi-valued
        // "age" profile item. For example, getAge() of 0 with an age item holding ids [34] gives
        // 34; an empty id list or a different item type leaves 0.
        if (age <= 0
                && item.getProfile() != null
                && item.getProfile().getProfileItem("age") instanceof JsonMutableProfileItem.Multi
                && !helper.isEmpty(((JsonMutableProfileItem.Multi) item.getProfile().getProfileItem("age")).getId())) {
            JsonMutableProfileItemValue.Id firstAgeId = ((JsonMutableProfileItem.Multi) item.getProfile().getProfileItem("age")).getId().get(0);
            if (firstAgeId != null) {
                age = firstAgeId.getId();
            }
        }
        // The marker goes in the right-hand drawable slot. For offline members every slot is
        // cleared, so a reused header drops a stale marker.
        if (item.isOnline()) {
            lineOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, LegacyToolbarViewIds.toolbarIconViewId, 0);
        } else {
            lineOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        lineOne.setText(line1);
        // With an age of 0 the subtitle shows only the city, so a reused view drops its previous text.
        if (age != 0) {
            lineTwo.setText(context.getString(LegacyToolbarStrings.subtitleStringId, age) + " - " + line2city);
        } else {
            lineTwo.setText(line2city);
        }
    }

    /**
     * The colour factor is either doubled and capped at 1, so the colours are fully switched at
     * 0.5 and stay put beyond that. For example, either = 0.25 gives a factor of 0.5 for both
     * updateColors and the blend below.
     */
    public void applyScrollProgress(float either) {
        ToolbarUtils.updateBackground(this.toolbar, either);
        ToolbarUtils.updateColors(this.toolbar, Math.min(either * 2f, 1f), Color.WHITE, ContextCompat.getColor(this.context, LegacyToolbarColors.toolbarBackgroundColorId));

        Drawable indicator = ContextCompat.getDrawable(this.context, LegacyToolbarViewIds.toolbarTitleViewId);
        if (indicator != null && indicator.getConstantState() != null) {
            // A new drawable from the constant state, then mutated, gives this toolbar its own
            // copy, so the tint below does not change the shared drawable used elsewhere.
            indicator = indicator.getConstantState().newDrawable().mutate();
        }
        int blendedColor = colorHelper.blend(
                Color.WHITE,
                ContextCompat.getColor(this.context, LegacyToolbarColors.toolbarBackgroundColorId),
                Math.min(either * 2f, 1f));
        // A black multiply zeroes each colour channel and the add colour replaces it, so the badge
        // and overflow icon are painted flat in blendedColor while keeping their alpha.
        LightingColorFilter greyFilter = new LightingColorFilter(Color.BLACK, blendedColor);
        if (indicator != null) {
            indicator.setTint(blendedColor);
        }
        if (badgeView != null) {
            badgeView.setColorFilter(greyFilter);
        }
        this.toolbar.setNavigationIcon(indicator);
        this.toolbar.setNavigationContentDescription(this.context.getString(LegacyToolbarStrings.titleStringId));
        Drawable moreDrawable = this.toolbar.getOverflowIcon();
        if (moreDrawable != null) {
            moreDrawable.setColorFilter(greyFilter);
        }
    }

}
