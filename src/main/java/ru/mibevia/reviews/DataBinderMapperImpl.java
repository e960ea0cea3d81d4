/*
 * Connects this app's data-bound layout resources to the binding classes that wrap them, and works
 * in both directions. To create a binding, getDataBinder turns a layout resource id into a dense
 * index from 1 to 103 using layoutIdToIndex. It then checks that the root view has a tag and
 * splits the index into blocks of fifty to choose one of three creator methods. The creator builds
 * the matching binding only when the tag equals the exact string expected for that layout.
 * getLayoutId goes the other way, from such a tag string back to the layout id, through a nested
 * holder class whose table is filled on its first use. All tables are filled once in static
 * initializers and are only read afterwards; collectDependencies lists two further mappers that
 * come from library packages.
 */
package ru.mibevia.reviews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.mibevia.reviews.databinding.ActivityCarSelectBindingImpl;
import ru.mibevia.reviews.databinding.ActivityCommentsBindingImpl;
import ru.mibevia.reviews.databinding.ActivityDrawerBindingImpl;
import ru.mibevia.reviews.databinding.ActivityFirmSelectBindingImpl;
import ru.mibevia.reviews.databinding.ActivityModelSelectBindingImpl;
import ru.mibevia.reviews.databinding.ActivityParentSelectBindingImpl;
import ru.mibevia.reviews.databinding.AddAddtitionItemBindingImpl;
import ru.mibevia.reviews.databinding.AdvertBannerItemBindingImpl;
import ru.mibevia.reviews.databinding.AuthActivityBindingImpl;
import ru.mibevia.reviews.databinding.ColoredSpaceDividerItemBindingImpl;
import ru.mibevia.reviews.databinding.ComposeCarSpecificationsActivityBindingImpl;
import ru.mibevia.reviews.databinding.ComposeReviewAdditionActivityBindingImpl;
import ru.mibevia.reviews.databinding.ComposeReviewHelpActivityBindingImpl;
import ru.mibevia.reviews.databinding.ComposeReviewTextActivityBindingImpl;
import ru.mibevia.reviews.databinding.DividerItemBindingImpl;
import ru.mibevia.reviews.databinding.DividerShiftedItemBindingImpl;
import ru.mibevia.reviews.databinding.DividerShortItemBindingImpl;
import ru.mibevia.reviews.databinding.DrawerBindingImpl;
import ru.mibevia.reviews.databinding.EditItemBindingImpl;
import ru.mibevia.reviews.databinding.EmbeddedWebviewFragmentBindingImpl;
import ru.mibevia.reviews.databinding.EmptyResultViewBindingImpl;
import ru.mibevia.reviews.databinding.ErrorItemBindingImpl;
import ru.mibevia.reviews.databinding.FavoritesFragmentBindingImpl;
import ru.mibevia.reviews.databinding.FilterActivityBindingImpl;
import ru.mibevia.reviews.databinding.FilterModelsItemBindingImpl;
import ru.mibevia.reviews.databinding.FilterSettingsItemBindingImpl;
import ru.mibevia.reviews.databinding.FilterSortItemBindingImpl;
import ru.mibevia.reviews.databinding.FilterSpinnerItemBindingImpl;
import ru.mibevia.reviews.databinding.FilterViewBindingImpl;
import ru.mibevia.reviews.databinding.FilterYearsItemBindingImpl;
import ru.mibevia.reviews.databinding.GComposeReviewTitleItemBindingImpl;
import ru.mibevia.reviews.databinding.GInfoTextItemBindingImpl;
import ru.mibevia.reviews.databinding.GItemAdditionPhotoBindingImpl;
import ru.mibevia.reviews.databinding.GPushChannelTitleItemBindingImpl;
import ru.mibevia.reviews.databinding.GSingleSelectItemBindingImpl;
import ru.mibevia.reviews.databinding.GTitleItemBindingImpl;
import ru.mibevia.reviews.databinding.ItemFormErrorBindingImpl;
import ru.mibevia.reviews.databinding.MarginDividerItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewRatingItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewStatsItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewsAdditionItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewsDividerShiftedItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewsFragmentBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewsLostItemBindingImpl;
import ru.mibevia.reviews.databinding.MyReviewsMainItemBindingImpl;
import ru.mibevia.reviews.databinding.NextButtonSectionBindingImpl;
import ru.mibevia.reviews.databinding.OfflineItemBindingImpl;
import ru.mibevia.reviews.databinding.PushChannelItemBindingImpl;
import ru.mibevia.reviews.databinding.PushChannelsActivityBindingImpl;
import ru.mibevia.reviews.databinding.ReviewActivityBindingImpl;
import ru.mibevia.reviews.databinding.ReviewComplectationHeaderItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewComplectationItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewContentItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewFooterItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewInfoItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewMarkHeaderItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewMarkItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewRatingItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewSpecificationsHeaderItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewSpecificationsItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewUpdateGalleryImageItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsEmptyBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsEmptyFooterItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsFooterItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsFragmentBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsInfoItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsLastUpdateItemBindingImpl;
import ru.mibevia.reviews.databinding.ReviewsPhotoItemBindingImpl;
import ru.mibevia.reviews.databinding.ScrollUpViewBindingImpl;
import ru.mibevia.reviews.databinding.SelectDialogBindingImpl;
import ru.mibevia.reviews.databinding.SettingsFragmentBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewCarSpecsActivityBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewExpressEstimateActivityBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewItemBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewOpinionActivityBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewsActivityBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewsButtonBindingImpl;
import ru.mibevia.reviews.databinding.ShortReviewsItemBindingImpl;
import ru.mibevia.reviews.databinding.SpaceDividerItemBindingImpl;
import ru.mibevia.reviews.databinding.SpinnerSelectDialogBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionActivityBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionEmptyItemBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionFilterCountReviewsItemBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionHeaderItemBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionItemBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionMenuDialogBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionToolbarBindingImpl;
import ru.mibevia.reviews.databinding.SubscriptionsFragmentBindingImpl;
import ru.mibevia.reviews.databinding.ToolbarWithTabsBindingImpl;
import ru.mibevia.reviews.databinding.UpdateActivityBindingImpl;
import ru.mibevia.reviews.databinding.UpdateDetailContentItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesActivityBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesButtonItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesContentItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesDefaultItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesDetailContentItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesFooterItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesGalleryHorizontalPhotoItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesGalleryVerticalPhotoItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesHeaderItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesSectionItemBindingImpl;
import ru.mibevia.reviews.databinding.UpdatesSortItemBindingImpl;
import ru.mibevia.reviews.databinding.WebActivityBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper, so each public override answers one of that
 * base type's lookups. The class has no instance fields, so every instance behaves the same and
 * shares the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to an index from 1 to 103. SparseIntArray.get returns 0 for a key
   * that was never put, so 0 means "not one of these layouts", which is why numbering starts at 1
   * rather than 0. The value 103 is only an initial capacity and equals the number of entries put
   * below.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(103);

  static {
    // Index 1 opens the first block. The index alone decides which creator runs: (index - 1) / 50
    // is 0 for 1..50, 1 for 51..100 and 2 for 101..103. When a layout is added, four things must
    // agree: its number here, the case with that number in the right create method, the tag string
    // that case checks, and its entry in InnerLayoutIdLookup.
    layoutIdToIndex.put(R.layout.activity_car_select, 1);
    layoutIdToIndex.put(R.layout.activity_comments, 2);
    layoutIdToIndex.put(R.layout.activity_drawer, 3);
    layoutIdToIndex.put(R.layout.activity_firm_select, 4);
    layoutIdToIndex.put(R.layout.activity_model_select, 5);
    layoutIdToIndex.put(R.layout.activity_parent_select, 6);
    layoutIdToIndex.put(R.layout.add_addtition_item, 7);
    layoutIdToIndex.put(R.layout.advert_banner_item, 8);
    layoutIdToIndex.put(R.layout.auth_activity, 9);
    layoutIdToIndex.put(R.layout.colored_space_divider_item, 10);
    layoutIdToIndex.put(R.layout.compose_car_specifications_activity, 11);
    layoutIdToIndex.put(R.layout.compose_review_addition_activity, 12);
    layoutIdToIndex.put(R.layout.compose_review_help_activity, 13);
    layoutIdToIndex.put(R.layout.compose_review_text_activity, 14);
    layoutIdToIndex.put(R.layout.divider_item, 15);
    layoutIdToIndex.put(R.layout.divider_shifted_item, 16);
    layoutIdToIndex.put(R.layout.divider_short_item, 17);
    // R.layout.drawer (18) and R.layout.activity_drawer (3) are separate resources with separate
    // indices, cases and tag strings; a shared word in their names links nothing.
    layoutIdToIndex.put(R.layout.drawer, 18);
    layoutIdToIndex.put(R.layout.edit_item, 19);
    layoutIdToIndex.put(R.layout.embedded_webview_fragment, 20);
    layoutIdToIndex.put(R.layout.empty_result_view, 21);
    layoutIdToIndex.put(R.layout.error_item, 22);
    layoutIdToIndex.put(R.layout.favorites_fragment, 23);
    layoutIdToIndex.put(R.layout.filter_activity, 24);
    layoutIdToIndex.put(R.layout.filter_models_item, 25);
    layoutIdToIndex.put(R.layout.filter_settings_item, 26);
    layoutIdToIndex.put(R.layout.filter_sort_item, 27);
    layoutIdToIndex.put(R.layout.filter_spinner_item, 28);
    layoutIdToIndex.put(R.layout.filter_view, 29);
    layoutIdToIndex.put(R.layout.filter_years_item, 30);
    layoutIdToIndex.put(R.layout.g_compose_review_title_item, 31);
    layoutIdToIndex.put(R.layout.g_info_text_item, 32);
    layoutIdToIndex.put(R.layout.g_item_addition_photo, 33);
    layoutIdToIndex.put(R.layout.g_push_channel_title_item, 34);
    layoutIdToIndex.put(R.layout.g_single_select_item, 35);
    layoutIdToIndex.put(R.layout.g_title_item, 36);
    layoutIdToIndex.put(R.layout.item_form_error, 37);
    layoutIdToIndex.put(R.layout.margin_divider_item, 38);
    layoutIdToIndex.put(R.layout.my_review_rating_item, 39);
    layoutIdToIndex.put(R.layout.my_review_stats_item, 40);
    layoutIdToIndex.put(R.layout.my_reviews_addition_item, 41);
    layoutIdToIndex.put(R.layout.my_reviews_divider_shifted_item, 42);
    layoutIdToIndex.put(R.layout.my_reviews_fragment, 43);
    layoutIdToIndex.put(R.layout.my_reviews_lost_item, 44);
    layoutIdToIndex.put(R.layout.my_reviews_main_item, 45);
    layoutIdToIndex.put(R.layout.next_button_section, 46);
    layoutIdToIndex.put(R.layout.offline_item, 47);
    layoutIdToIndex.put(R.layout.push_channel_item, 48);
    layoutIdToIndex.put(R.layout.push_channels_activity, 49);
    // Index 50 is the last one handled by createFirstGroupBinding, because (50 - 1) / 50 = 49 / 50
    // = 0 in integer division.
    layoutIdToIndex.put(R.layout.review_activity, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, so review_complectation_header_item is
    // built by createSecondGroupBinding.
    layoutIdToIndex.put(R.layout.review_complectation_header_item, 51);
    layoutIdToIndex.put(R.layout.review_complectation_item, 52);
    layoutIdToIndex.put(R.layout.review_content_item, 53);
    layoutIdToIndex.put(R.layout.review_footer_item, 54);
    layoutIdToIndex.put(R.layout.review_info_item, 55);
    layoutIdToIndex.put(R.layout.review_mark_header_item, 56);
    layoutIdToIndex.put(R.layout.review_mark_item, 57);
    layoutIdToIndex.put(R.layout.review_rating_item, 58);
    layoutIdToIndex.put(R.layout.review_specifications_header_item, 59);
    layoutIdToIndex.put(R.layout.review_specifications_item, 60);
    layoutIdToIndex.put(R.layout.review_update_gallery_image_item, 61);
    // reviews_empty (62) and reviews_empty_footer_item (63) get neighbouring but distinct indices,
    // and each is checked against its own full tag.
    layoutIdToIndex.put(R.layout.reviews_empty, 62);
    layoutIdToIndex.put(R.layout.reviews_empty_footer_item, 63);
    layoutIdToIndex.put(R.layout.reviews_footer_item, 64);
    layoutIdToIndex.put(R.layout.reviews_fragment, 65);
    layoutIdToIndex.put(R.layout.reviews_info_item, 66);
    layoutIdToIndex.put(R.layout.reviews_last_update_item, 67);
    layoutIdToIndex.put(R.layout.reviews_photo_item, 68);
    layoutIdToIndex.put(R.layout.scroll_up_view, 69);
    layoutIdToIndex.put(R.layout.select_dialog, 70);
    layoutIdToIndex.put(R.layout.settings_fragment, 71);
    layoutIdToIndex.put(R.layout.short_review_car_specs_activity, 72);
    layoutIdToIndex.put(R.layout.short_review_express_estimate_activity, 73);
    layoutIdToIndex.put(R.layout.short_review_item, 74);
    layoutIdToIndex.put(R.layout.short_review_opinion_activity, 75);
    layoutIdToIndex.put(R.layout.short_reviews_activity, 76);
    layoutIdToIndex.put(R.layout.short_reviews_button, 77);
    layoutIdToIndex.put(R.layout.short_reviews_item, 78);
    layoutIdToIndex.put(R.layout.space_divider_item, 79);
    layoutIdToIndex.put(R.layout.spinner_select_dialog, 80);
    layoutIdToIndex.put(R.layout.subscription_activity, 81);
    layoutIdToIndex.put(R.layout.subscription_empty_item, 82);
    layoutIdToIndex.put(R.layout.subscription_filter_count_reviews_item, 83);
    layoutIdToIndex.put(R.layout.subscription_header_item, 84);
    layoutIdToIndex.put(R.layout.subscription_item, 85);
    layoutIdToIndex.put(R.layout.subscription_menu_dialog, 86);
    layoutIdToIndex.put(R.layout.subscription_toolbar, 87);
    layoutIdToIndex.put(R.layout.subscriptions_fragment, 88);
    layoutIdToIndex.put(R.layout.toolbar_with_tabs, 89);
    layoutIdToIndex.put(R.layout.update_activity, 90);
    layoutIdToIndex.put(R.layout.update_detail_content_item, 91);
    layoutIdToIndex.put(R.layout.updates_activity, 92);
    layoutIdToIndex.put(R.layout.updates_button_item, 93);
    layoutIdToIndex.put(R.layout.updates_content_item, 94);
    layoutIdToIndex.put(R.layout.updates_default_item, 95);
    layoutIdToIndex.put(R.layout.updates_detail_content_item, 96);
    layoutIdToIndex.put(R.layout.updates_footer_item, 97);
    layoutIdToIndex.put(R.layout.updates_gallery_horizontal_photo_item, 98);
    layoutIdToIndex.put(R.layout.updates_gallery_vertical_photo_item, 99);
    // Index 100 still belongs to the second block, since 99 / 50 = 1.
    layoutIdToIndex.put(R.layout.updates_header_item, 100);
    // Index 101 gives 100 / 50 = 2, so from here on the layouts are built by
    // createThirdGroupBinding.
    layoutIdToIndex.put(R.layout.updates_section_item, 101);
    layoutIdToIndex.put(R.layout.updates_sort_item, 102);
    // 103 is the highest index and matches the capacity given to both tables. getDataBinder has no
    // branch for a quotient above 2, so any index of 151 or more would skip every creator and
    // return null.
    layoutIdToIndex.put(R.layout.web_activity, 103);
  }

  /**
   * Builds the binding for indices 1..50. Each case compares the root view's tag with the one
   * string its layout must carry. On a match it constructs that layout's binding from the
   * component and the root view. On any other tag it throws IllegalArgumentException whose message
   * gives the layout name and the tag that was received.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch has no default, so an index outside 1..50 matches no case and reaches the null
    // return at the end of the method.
    switch(localizedLayoutId) {
      // Example: R.layout.activity_car_select maps to 1, and (1 - 1) / 50 = 0, so getDataBinder
      // routes here. A root tag of "layout/activity_car_select_0" yields an
      // ActivityCarSelectBindingImpl, while a tag such as "layout/drawer_0" throws with a message
      // naming activity_car_select.
      case  1: {
        // The string literal's equals is called on the tag, so the test works for any Object tag:
        // a non-String tag, or a String with different text, is false and leads to the exception.
        // Calling it this way round also gives false rather than a crash if a null ever reached
        // this point.
        if ("layout/activity_car_select_0".equals(tag)) {
          return new ActivityCarSelectBindingImpl(component, view);
        }
        // Every case ends in either a return or a throw, never a break. A known index therefore
        // never falls through into a neighbouring case or reaches the null return. The
        // concatenation uses the tag's string form, so the message shows exactly what was found on
        // the view.
        throw new IllegalArgumentException("The tag for activity_car_select is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_comments_0".equals(tag)) {
          return new ActivityCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_firm_select_0".equals(tag)) {
          return new ActivityFirmSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_firm_select is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_model_select_0".equals(tag)) {
          return new ActivityModelSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_model_select is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_parent_select_0".equals(tag)) {
          return new ActivityParentSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parent_select is invalid. Received: " + tag);
      }
      // The expected tag spells the layout name exactly as the resource is named,
      // add_addtition_item included; a tag spelled any other way is rejected here.
      case  7: {
        if ("layout/add_addtition_item_0".equals(tag)) {
          return new AddAddtitionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_addtition_item is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/advert_banner_item_0".equals(tag)) {
          return new AdvertBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advert_banner_item is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/auth_activity_0".equals(tag)) {
          return new AuthActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_activity is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/colored_space_divider_item_0".equals(tag)) {
          return new ColoredSpaceDividerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for colored_space_divider_item is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/compose_car_specifications_activity_0".equals(tag)) {
          return new ComposeCarSpecificationsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for compose_car_specifications_activity is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/compose_review_addition_activity_0".equals(tag)) {
          return new ComposeReviewAdditionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for compose_review_addition_activity is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/compose_review_help_activity_0".equals(tag)) {
          return new ComposeReviewHelpActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for compose_review_help_activity is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/compose_review_text_activity_0".equals(tag)) {
          return new ComposeReviewTextActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for compose_review_text_activity is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/divider_item_0".equals(tag)) {
          return new DividerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_item is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/divider_shifted_item_0".equals(tag)) {
          return new DividerShiftedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_shifted_item is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/divider_short_item_0".equals(tag)) {
          return new DividerShortItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_short_item is invalid. Received: " + tag);
      }
      // Like every case in this method, the tag checked has the form "layout/" + layout name +
      // "_0". For this case that is "layout/drawer_0", the same key that InnerLayoutIdLookup maps
      // back to R.layout.drawer.
      case  18: {
        if ("layout/drawer_0".equals(tag)) {
          return new DrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/edit_item_0".equals(tag)) {
          return new EditItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/embedded_webview_fragment_0".equals(tag)) {
          return new EmbeddedWebviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for embedded_webview_fragment is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/empty_result_view_0".equals(tag)) {
          return new EmptyResultViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_result_view is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/error_item_0".equals(tag)) {
          return new ErrorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_item is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/favorites_fragment_0".equals(tag)) {
          return new FavoritesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorites_fragment is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/filter_activity_0".equals(tag)) {
          return new FilterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/filter_models_item_0".equals(tag)) {
          return new FilterModelsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_models_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/filter_settings_item_0".equals(tag)) {
          return new FilterSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_settings_item is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/filter_sort_item_0".equals(tag)) {
          return new FilterSortItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_sort_item is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/filter_spinner_item_0".equals(tag)) {
          return new FilterSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_item is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/filter_view_0".equals(tag)) {
          return new FilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_view is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/filter_years_item_0".equals(tag)) {
          return new FilterYearsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_years_item is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/g_compose_review_title_item_0".equals(tag)) {
          return new GComposeReviewTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_compose_review_title_item is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/g_info_text_item_0".equals(tag)) {
          return new GInfoTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_info_text_item is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/g_item_addition_photo_0".equals(tag)) {
          return new GItemAdditionPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_item_addition_photo is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/g_push_channel_title_item_0".equals(tag)) {
          return new GPushChannelTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_push_channel_title_item is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/g_single_select_item_0".equals(tag)) {
          return new GSingleSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_single_select_item is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/g_title_item_0".equals(tag)) {
          return new GTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for g_title_item is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_form_error_0".equals(tag)) {
          return new ItemFormErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_form_error is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/margin_divider_item_0".equals(tag)) {
          return new MarginDividerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for margin_divider_item is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/my_review_rating_item_0".equals(tag)) {
          return new MyReviewRatingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_review_rating_item is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/my_review_stats_item_0".equals(tag)) {
          return new MyReviewStatsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_review_stats_item is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/my_reviews_addition_item_0".equals(tag)) {
          return new MyReviewsAdditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_reviews_addition_item is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/my_reviews_divider_shifted_item_0".equals(tag)) {
          return new MyReviewsDividerShiftedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_reviews_divider_shifted_item is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/my_reviews_fragment_0".equals(tag)) {
          return new MyReviewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_reviews_fragment is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/my_reviews_lost_item_0".equals(tag)) {
          return new MyReviewsLostItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_reviews_lost_item is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/my_reviews_main_item_0".equals(tag)) {
          return new MyReviewsMainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_reviews_main_item is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/next_button_section_0".equals(tag)) {
          return new NextButtonSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for next_button_section is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/offline_item_0".equals(tag)) {
          return new OfflineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_item is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/push_channel_item_0".equals(tag)) {
          return new PushChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_channel_item is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/push_channels_activity_0".equals(tag)) {
          return new PushChannelsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_channels_activity is invalid. Received: " + tag);
      }
      // Last case of the first block. Index 50 is the upper bound that the division in
      // getDataBinder keeps in quotient 0.
      case  50: {
        if ("layout/review_activity_0".equals(tag)) {
          return new ReviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this method. getDataBinder calls this method only
    // with indices 1..50, each of which has a case that returns or throws, so that caller never
    // gets null from here.
    return null;
  }

  /**
   * Follows the same pattern as createFirstGroupBinding for indices 51..100. An exact tag match
   * builds the binding, a mismatch throws IllegalArgumentException naming the layout, and an index
   * outside the range returns null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.review_complectation_header_item maps to 51, and 50 / 50 = 1 routes it
      // here. Only the tag "layout/review_complectation_header_item_0" produces a
      // ReviewComplectationHeaderItemBindingImpl.
      case  51: {
        if ("layout/review_complectation_header_item_0".equals(tag)) {
          return new ReviewComplectationHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_complectation_header_item is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/review_complectation_item_0".equals(tag)) {
          return new ReviewComplectationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_complectation_item is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/review_content_item_0".equals(tag)) {
          return new ReviewContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_content_item is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/review_footer_item_0".equals(tag)) {
          return new ReviewFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_footer_item is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/review_info_item_0".equals(tag)) {
          return new ReviewInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_info_item is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/review_mark_header_item_0".equals(tag)) {
          return new ReviewMarkHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_mark_header_item is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/review_mark_item_0".equals(tag)) {
          return new ReviewMarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_mark_item is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/review_rating_item_0".equals(tag)) {
          return new ReviewRatingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_rating_item is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/review_specifications_header_item_0".equals(tag)) {
          return new ReviewSpecificationsHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_specifications_header_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/review_specifications_item_0".equals(tag)) {
          return new ReviewSpecificationsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_specifications_item is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/review_update_gallery_image_item_0".equals(tag)) {
          return new ReviewUpdateGalleryImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_update_gallery_image_item is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/reviews_empty_0".equals(tag)) {
          return new ReviewsEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_empty is invalid. Received: " + tag);
      }
      // The test is exact equality, not a prefix match. The tag "layout/reviews_empty_0" belongs
      // to case 62 and is rejected here, even though reviews_empty_footer_item begins with the
      // same words.
      case  63: {
        if ("layout/reviews_empty_footer_item_0".equals(tag)) {
          return new ReviewsEmptyFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_empty_footer_item is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/reviews_footer_item_0".equals(tag)) {
          return new ReviewsFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_footer_item is invalid. Received: " + tag);
      }
      // Traced: R.layout.reviews_fragment maps to 65, and (65 - 1) / 50 = 64 / 50 = 1, so
      // getDataBinder calls this method, which reaches this case. A view tagged
      // "layout/reviews_fragment_0" then becomes a ReviewsFragmentBindingImpl.
      case  65: {
        if ("layout/reviews_fragment_0".equals(tag)) {
          return new ReviewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_fragment is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/reviews_info_item_0".equals(tag)) {
          return new ReviewsInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_info_item is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/reviews_last_update_item_0".equals(tag)) {
          return new ReviewsLastUpdateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_last_update_item is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/reviews_photo_item_0".equals(tag)) {
          return new ReviewsPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_photo_item is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/scroll_up_view_0".equals(tag)) {
          return new ScrollUpViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scroll_up_view is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/select_dialog_0".equals(tag)) {
          return new SelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_dialog is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/short_review_car_specs_activity_0".equals(tag)) {
          return new ShortReviewCarSpecsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_review_car_specs_activity is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/short_review_express_estimate_activity_0".equals(tag)) {
          return new ShortReviewExpressEstimateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_review_express_estimate_activity is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/short_review_item_0".equals(tag)) {
          return new ShortReviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_review_item is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/short_review_opinion_activity_0".equals(tag)) {
          return new ShortReviewOpinionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_review_opinion_activity is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/short_reviews_activity_0".equals(tag)) {
          return new ShortReviewsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_reviews_activity is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/short_reviews_button_0".equals(tag)) {
          return new ShortReviewsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_reviews_button is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/short_reviews_item_0".equals(tag)) {
          return new ShortReviewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_reviews_item is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/space_divider_item_0".equals(tag)) {
          return new SpaceDividerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for space_divider_item is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/spinner_select_dialog_0".equals(tag)) {
          return new SpinnerSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_select_dialog is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/subscription_activity_0".equals(tag)) {
          return new SubscriptionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_activity is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/subscription_empty_item_0".equals(tag)) {
          return new SubscriptionEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_empty_item is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/subscription_filter_count_reviews_item_0".equals(tag)) {
          return new SubscriptionFilterCountReviewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_filter_count_reviews_item is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/subscription_header_item_0".equals(tag)) {
          return new SubscriptionHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_header_item is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/subscription_item_0".equals(tag)) {
          return new SubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_item is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/subscription_menu_dialog_0".equals(tag)) {
          return new SubscriptionMenuDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_menu_dialog is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/subscription_toolbar_0".equals(tag)) {
          return new SubscriptionToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_toolbar is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/subscriptions_fragment_0".equals(tag)) {
          return new SubscriptionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscriptions_fragment is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/toolbar_with_tabs_0".equals(tag)) {
          return new ToolbarWithTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_tabs is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/update_activity_0".equals(tag)) {
          return new UpdateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_activity is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/update_detail_content_item_0".equals(tag)) {
          return new UpdateDetailContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_detail_content_item is invalid. Received: " + tag);
      }
      // update_activity (90) and updates_activity (92) differ by one letter. Each case accepts
      // only its own full tag, so a view inflated from one cannot be bound as the other.
      case  92: {
        if ("layout/updates_activity_0".equals(tag)) {
          return new UpdatesActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_activity is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/updates_button_item_0".equals(tag)) {
          return new UpdatesButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_button_item is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/updates_content_item_0".equals(tag)) {
          return new UpdatesContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_content_item is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/updates_default_item_0".equals(tag)) {
          return new UpdatesDefaultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_default_item is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/updates_detail_content_item_0".equals(tag)) {
          return new UpdatesDetailContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_detail_content_item is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/updates_footer_item_0".equals(tag)) {
          return new UpdatesFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_footer_item is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/updates_gallery_horizontal_photo_item_0".equals(tag)) {
          return new UpdatesGalleryHorizontalPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_gallery_horizontal_photo_item is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/updates_gallery_vertical_photo_item_0".equals(tag)) {
          return new UpdatesGalleryVerticalPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_gallery_vertical_photo_item is invalid. Received: " + tag);
      }
      // Index 100 is the last one in the second block, because (100 - 1) / 50 = 1. Index 101 goes
      // to the third method instead.
      case  100: {
        if ("layout/updates_header_item_0".equals(tag)) {
          return new UpdatesHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_header_item is invalid. Received: " + tag);
      }
    }
    // As in the first method, getDataBinder sends only indices 51..100 here, and each of those
    // ends in a return or a throw, so this null is not returned on that route.
    return null;
  }

  /**
   * Handles the remaining indices 101..103 with the same match-or-throw rule. Further layouts
   * numbered up to 150 would belong in this switch, because the division in getDataBinder still
   * yields 2 for them.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.updates_section_item maps to 101, and (101 - 1) / 50 = 2. The tag
      // "layout/updates_section_item_0" produces an UpdatesSectionItemBindingImpl.
      case  101: {
        if ("layout/updates_section_item_0".equals(tag)) {
          return new UpdatesSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_section_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/updates_sort_item_0".equals(tag)) {
          return new UpdatesSortItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for updates_sort_item is invalid. Received: " + tag);
      }
      // Index 103 is the highest assigned, so this is the last case any layout id can reach.
      case  103: {
        if ("layout/web_activity_0".equals(tag)) {
          return new WebActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
      }
    }
    // Returned only for an index outside 101..103, which getDataBinder never passes to this
    // method.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It resolves layoutId to its index, requires
   * a tag on the root view, and hands off to the creator for that index's block. The creator
   * either returns the binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the static block yields 0 here, because SparseIntArray.get returns
    // 0 for a missing key.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only layouts listed in layoutIdToIndex go further. An unknown id skips the tag check
    // entirely and returns null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 103, so a view of an
      // unknown layout without a tag does not throw.
      Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected with RuntimeException before any
      // creator runs, so the creators never receive a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the 1-based index into blocks of fifty: 1..50 gives 0, 51..100
      // gives 1, and 101..103 gives 2. Subtracting 1 first keeps 50 and 100 in their own blocks.
      // Without it, 50 / 50 = 1 would send index 50 to createSecondGroupBinding, which has no case
      // for 50 and would return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createThirdGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids. It would also be reached if the quotient were not 0, 1 or
    // 2, which indices 1..103 never produce.
    return null;
  }

  /**
   * Overload for a layout whose binding covers several root views. A null or empty array returns
   * null at once. For a known layout id, the first view must carry a tag or RuntimeException is
   * thrown. Every other path returns null, so no binding is created here for any of the 103
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, where 0 means the layout is unknown.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other views in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The inverse of the tag checks above: a root-view tag such as "layout/web_activity_0" gives
   * back R.layout.web_activity. Both a null tag and an unknown tag return 0, so 0 is the only "not
   * found" answer, the same convention that layoutIdToIndex uses for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map lookup means a null tag never triggers loading InnerLayoutIdLookup
    // and is answered like any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer. Its 103-entry map is
    // therefore built at the first tag lookup, not when this class loads, and the JVM runs that
    // initializer only once even if several threads call in together.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // Testing for null before unboxing is required, because unboxing a null Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup. Only id 0 has an
   * entry and yields "_all". SparseArray.get returns null for any other id, so callers get null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers this one depends on: the data binding library's base-adapters mapper and a
   * mapper from a separate library package. Each call creates a new list and new mapper instances;
   * capacity 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norlavia.android.rvutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. Because it is a nested static class,
   * its table is filled the first time sKeys is accessed.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only id mapped, so convertBrIdToString(0) returns "_all" and every other id
      // returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its layout resource id for getLayoutId. Each key must stay identical
   * to the string that the matching case in the create methods compares against; otherwise
   * getLayoutId would resolve a tag that getDataBinder then rejects for the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds exactly 103 entries, one for each layout in layoutIdToIndex. 103 is only the initial
     * capacity handed to the HashMap; all keys are distinct strings, so no put below overwrites
     * another.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(103);

    static {
      // Entries follow the same order as indices 1..103 in layoutIdToIndex, so the n-th put here
      // is for the layout with index n. Every key has the form "layout/" + name + "_0", the same
      // form the creator cases check.
      layoutIdByTag.put("layout/activity_car_select_0", R.layout.activity_car_select);
      layoutIdByTag.put("layout/activity_comments_0", R.layout.activity_comments);
      layoutIdByTag.put("layout/activity_drawer_0", R.layout.activity_drawer);
      layoutIdByTag.put("layout/activity_firm_select_0", R.layout.activity_firm_select);
      layoutIdByTag.put("layout/activity_model_select_0", R.layout.activity_model_select);
      layoutIdByTag.put("layout/activity_parent_select_0", R.layout.activity_parent_select);
      layoutIdByTag.put("layout/add_addtition_item_0", R.layout.add_addtition_item);
      layoutIdByTag.put("layout/advert_banner_item_0", R.layout.advert_banner_item);
      layoutIdByTag.put("layout/auth_activity_0", R.layout.auth_activity);
      layoutIdByTag.put("layout/colored_space_divider_item_0", R.layout.colored_space_divider_item);
      layoutIdByTag.put("layout/compose_car_specifications_activity_0", R.layout.compose_car_specifications_activity);
      layoutIdByTag.put("layout/compose_review_addition_activity_0", R.layout.compose_review_addition_activity);
      layoutIdByTag.put("layout/compose_review_help_activity_0", R.layout.compose_review_help_activity);
      layoutIdByTag.put("layout/compose_review_text_activity_0", R.layout.compose_review_text_activity);
      layoutIdByTag.put("layout/divider_item_0", R.layout.divider_item);
      layoutIdByTag.put("layout/divider_shifted_item_0", R.layout.divider_shifted_item);
      layoutIdByTag.put("layout/divider_short_item_0", R.layout.divider_short_item);
      layoutIdByTag.put("layout/drawer_0", R.layout.drawer);
      layoutIdByTag.put("layout/edit_item_0", R.layout.edit_item);
      layoutIdByTag.put("layout/embedded_webview_fragment_0", R.layout.embedded_webview_fragment);
      layoutIdByTag.put("layout/empty_result_view_0", R.layout.empty_result_view);
      layoutIdByTag.put("layout/error_item_0", R.layout.error_item);
      layoutIdByTag.put("layout/favorites_fragment_0", R.layout.favorites_fragment);
      layoutIdByTag.put("layout/filter_activity_0", R.layout.filter_activity);
      layoutIdByTag.put("layout/filter_models_item_0", R.layout.filter_models_item);
      layoutIdByTag.put("layout/filter_settings_item_0", R.layout.filter_settings_item);
      layoutIdByTag.put("layout/filter_sort_item_0", R.layout.filter_sort_item);
      layoutIdByTag.put("layout/filter_spinner_item_0", R.layout.filter_spinner_item);
      layoutIdByTag.put("layout/filter_view_0", R.layout.filter_view);
      layoutIdByTag.put("layout/filter_years_item_0", R.layout.filter_years_item);
      layoutIdByTag.put("layout/g_compose_review_title_item_0", R.layout.g_compose_review_title_item);
      layoutIdByTag.put("layout/g_info_text_item_0", R.layout.g_info_text_item);
      layoutIdByTag.put("layout/g_item_addition_photo_0", R.layout.g_item_addition_photo);
      layoutIdByTag.put("layout/g_push_channel_title_item_0", R.layout.g_push_channel_title_item);
      layoutIdByTag.put("layout/g_single_select_item_0", R.layout.g_single_select_item);
      layoutIdByTag.put("layout/g_title_item_0", R.layout.g_title_item);
      layoutIdByTag.put("layout/item_form_error_0", R.layout.item_form_error);
      layoutIdByTag.put("layout/margin_divider_item_0", R.layout.margin_divider_item);
      layoutIdByTag.put("layout/my_review_rating_item_0", R.layout.my_review_rating_item);
      layoutIdByTag.put("layout/my_review_stats_item_0", R.layout.my_review_stats_item);
      layoutIdByTag.put("layout/my_reviews_addition_item_0", R.layout.my_reviews_addition_item);
      layoutIdByTag.put("layout/my_reviews_divider_shifted_item_0", R.layout.my_reviews_divider_shifted_item);
      layoutIdByTag.put("layout/my_reviews_fragment_0", R.layout.my_reviews_fragment);
      layoutIdByTag.put("layout/my_reviews_lost_item_0", R.layout.my_reviews_lost_item);
      layoutIdByTag.put("layout/my_reviews_main_item_0", R.layout.my_reviews_main_item);
      layoutIdByTag.put("layout/next_button_section_0", R.layout.next_button_section);
      layoutIdByTag.put("layout/offline_item_0", R.layout.offline_item);
      layoutIdByTag.put("layout/push_channel_item_0", R.layout.push_channel_item);
      layoutIdByTag.put("layout/push_channels_activity_0", R.layout.push_channels_activity);
      // Entry for review_activity, which has index 50 and is the last layout built by
      // createFirstGroupBinding.
      layoutIdByTag.put("layout/review_activity_0", R.layout.review_activity);
      // Entry for review_complectation_header_item, which has index 51 and is the first layout
      // handled by createSecondGroupBinding.
      layoutIdByTag.put("layout/review_complectation_header_item_0", R.layout.review_complectation_header_item);
      layoutIdByTag.put("layout/review_complectation_item_0", R.layout.review_complectation_item);
      layoutIdByTag.put("layout/review_content_item_0", R.layout.review_content_item);
      layoutIdByTag.put("layout/review_footer_item_0", R.layout.review_footer_item);
      layoutIdByTag.put("layout/review_info_item_0", R.layout.review_info_item);
      layoutIdByTag.put("layout/review_mark_header_item_0", R.layout.review_mark_header_item);
      layoutIdByTag.put("layout/review_mark_item_0", R.layout.review_mark_item);
      layoutIdByTag.put("layout/review_rating_item_0", R.layout.review_rating_item);
      layoutIdByTag.put("layout/review_specifications_header_item_0", R.layout.review_specifications_header_item);
      layoutIdByTag.put("layout/review_specifications_item_0", R.layout.review_specifications_item);
      layoutIdByTag.put("layout/review_update_gallery_image_item_0", R.layout.review_update_gallery_image_item);
      layoutIdByTag.put("layout/reviews_empty_0", R.layout.reviews_empty);
      layoutIdByTag.put("layout/reviews_empty_footer_item_0", R.layout.reviews_empty_footer_item);
      layoutIdByTag.put("layout/reviews_footer_item_0", R.layout.reviews_footer_item);
      layoutIdByTag.put("layout/reviews_fragment_0", R.layout.reviews_fragment);
      layoutIdByTag.put("layout/reviews_info_item_0", R.layout.reviews_info_item);
      layoutIdByTag.put("layout/reviews_last_update_item_0", R.layout.reviews_last_update_item);
      layoutIdByTag.put("layout/reviews_photo_item_0", R.layout.reviews_photo_item);
      layoutIdByTag.put("layout/scroll_up_view_0", R.layout.scroll_up_view);
      layoutIdByTag.put("layout/select_dialog_0", R.layout.select_dialog);
      layoutIdByTag.put("layout/settings_fragment_0", R.layout.settings_fragment);
      layoutIdByTag.put("layout/short_review_car_specs_activity_0", R.layout.short_review_car_specs_activity);
      layoutIdByTag.put("layout/short_review_express_estimate_activity_0", R.layout.short_review_express_estimate_activity);
      layoutIdByTag.put("layout/short_review_item_0", R.layout.short_review_item);
      layoutIdByTag.put("layout/short_review_opinion_activity_0", R.layout.short_review_opinion_activity);
      layoutIdByTag.put("layout/short_reviews_activity_0", R.layout.short_reviews_activity);
      layoutIdByTag.put("layout/short_reviews_button_0", R.layout.short_reviews_button);
      layoutIdByTag.put("layout/short_reviews_item_0", R.layout.short_reviews_item);
      layoutIdByTag.put("layout/space_divider_item_0", R.layout.space_divider_item);
      layoutIdByTag.put("layout/spinner_select_dialog_0", R.layout.spinner_select_dialog);
      layoutIdByTag.put("layout/subscription_activity_0", R.layout.subscription_activity);
      layoutIdByTag.put("layout/subscription_empty_item_0", R.layout.subscription_empty_item);
      layoutIdByTag.put("layout/subscription_filter_count_reviews_item_0", R.layout.subscription_filter_count_reviews_item);
      layoutIdByTag.put("layout/subscription_header_item_0", R.layout.subscription_header_item);
      layoutIdByTag.put("layout/subscription_item_0", R.layout.subscription_item);
      layoutIdByTag.put("layout/subscription_menu_dialog_0", R.layout.subscription_menu_dialog);
      layoutIdByTag.put("layout/subscription_toolbar_0", R.layout.subscription_toolbar);
      layoutIdByTag.put("layout/subscriptions_fragment_0", R.layout.subscriptions_fragment);
      layoutIdByTag.put("layout/toolbar_with_tabs_0", R.layout.toolbar_with_tabs);
      layoutIdByTag.put("layout/update_activity_0", R.layout.update_activity);
      layoutIdByTag.put("layout/update_detail_content_item_0", R.layout.update_detail_content_item);
      layoutIdByTag.put("layout/updates_activity_0", R.layout.updates_activity);
      layoutIdByTag.put("layout/updates_button_item_0", R.layout.updates_button_item);
      layoutIdByTag.put("layout/updates_content_item_0", R.layout.updates_content_item);
      layoutIdByTag.put("layout/updates_default_item_0", R.layout.updates_default_item);
      layoutIdByTag.put("layout/updates_detail_content_item_0", R.layout.updates_detail_content_item);
      layoutIdByTag.put("layout/updates_footer_item_0", R.layout.updates_footer_item);
      layoutIdByTag.put("layout/updates_gallery_horizontal_photo_item_0", R.layout.updates_gallery_horizontal_photo_item);
      layoutIdByTag.put("layout/updates_gallery_vertical_photo_item_0", R.layout.updates_gallery_vertical_photo_item);
      layoutIdByTag.put("layout/updates_header_item_0", R.layout.updates_header_item);
      // Entry for updates_section_item, which has index 101 and is the first layout of the third
      // block.
      layoutIdByTag.put("layout/updates_section_item_0", R.layout.updates_section_item);
      layoutIdByTag.put("layout/updates_sort_item_0", R.layout.updates_sort_item);
      // Last entry, matching index 103 in layoutIdToIndex and case 103 in createThirdGroupBinding;
      // the table is complete once this put runs.
      layoutIdByTag.put("layout/web_activity_0", R.layout.web_activity);
    }
  }
}
