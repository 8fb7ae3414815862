/*
 * Resolves Android data binding objects for this module's layouts and answers the reverse
 * questions of tag-to-layout and variable-id-to-name. The layoutCodes table turns a layout
 * resource id into a small code. getDataBinder switches on that code, checks the root view's tag
 * against the one string expected for that layout, and constructs the matching binding class,
 * throwing when the tag is missing or different. getLayoutId goes the other way, from a tag string
 * to a resource id, through a HashMap. convertBrIdToString names five variable ids, and
 * collectDependencies hands out two further mappers. Every table is filled in a static initializer
 * and only read afterwards.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Maps layout resource ids to the internal indexes used by getDataBinder.
  private static final SparseIntArray layoutCodes = new SparseIntArray(224);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for an id that was never put, and
    // getDataBinder reads 0 as "not handled here". The 224 entries use consecutive codes listed by
    // layout name, which matches the capacity of 224 given to the array. Each code has to appear
    // as a case label in getDataBinder. For example, the resource id of activity_announcement_info
    // reads back as 1 and lands in case 1.
    layoutCodes.put(R.layout.activity_announcement_info, 1);
    layoutCodes.put(R.layout.activity_announcements, 2);
    layoutCodes.put(R.layout.activity_article_comments, 3);
    layoutCodes.put(R.layout.activity_article_share, 4);
    layoutCodes.put(R.layout.activity_bankadmin_sign_up, 5);
    layoutCodes.put(R.layout.activity_change_password, 6);
    layoutCodes.put(R.layout.activity_chat_contacts, 7);
    layoutCodes.put(R.layout.activity_chat_detail, 8);
    layoutCodes.put(R.layout.activity_chat_settings, 9);
    layoutCodes.put(R.layout.activity_contractor_signup_wizard, 10);
    layoutCodes.put(R.layout.activity_conversation_search, 11);
    layoutCodes.put(R.layout.activity_create_shift_offer, 12);
    layoutCodes.put(R.layout.activity_crop, 13);
    layoutCodes.put(R.layout.activity_edit_user_profile, 14);
    layoutCodes.put(R.layout.activity_exo_video_player, 15);
    layoutCodes.put(R.layout.activity_favorites, 16);
    layoutCodes.put(R.layout.activity_group_flow, 17);
    layoutCodes.put(R.layout.activity_herts_pilot_post_registration, 18);
    // Worked path for one layout: R.layout.activity_home is stored under code 19. getDataBinder
    // looks that id up, gets 19, checks for the tag "layout/activity_home_0" and builds
    // ActivityHomeBinding. The View[] overload has no case 19, so for this layout it returns null
    // even with a correct tag.
    layoutCodes.put(R.layout.activity_home, 19);
    layoutCodes.put(R.layout.activity_landing, 20);
    layoutCodes.put(R.layout.activity_login, 21);
    layoutCodes.put(R.layout.activity_new_announcement, 22);
    layoutCodes.put(R.layout.activity_new_live_group, 23);
    layoutCodes.put(R.layout.activity_news_feed_search, 24);
    layoutCodes.put(R.layout.activity_notifications, 25);
    layoutCodes.put(R.layout.activity_offer_daily, 26);
    layoutCodes.put(R.layout.activity_offer_detail, 27);
    layoutCodes.put(R.layout.activity_offer_reply, 28);
    layoutCodes.put(R.layout.activity_other_profile, 29);
    layoutCodes.put(R.layout.activity_place_profile, 30);
    layoutCodes.put(R.layout.activity_profile, 31);
    // Code 32 leads to a case that builds a class from the com.lornelin.databinding package rather
    // than com.lornelin. The code only picks the case; the package and constructor are decided in
    // the switch, not by this table.
    layoutCodes.put(R.layout.activity_profile_setup_wizard, 32);
    layoutCodes.put(R.layout.activity_profile_setup_wizard_congratulation, 33);
    layoutCodes.put(R.layout.activity_profile_wizard_reminder, 34);
    layoutCodes.put(R.layout.activity_pub_nub_image_preview, 35);
    layoutCodes.put(R.layout.activity_reset_password, 36);
    layoutCodes.put(R.layout.activity_search_criteria_selector, 37);
    layoutCodes.put(R.layout.activity_search_preferences_page, 38);
    layoutCodes.put(R.layout.activity_search_result, 39);
    layoutCodes.put(R.layout.activity_selector, 40);
    layoutCodes.put(R.layout.activity_settings, 41);
    layoutCodes.put(R.layout.activity_shift_detail, 42);
    layoutCodes.put(R.layout.activity_shift_filter_result, 43);
    layoutCodes.put(R.layout.activity_shift_list_filter, 44);
    layoutCodes.put(R.layout.activity_shift_selection, 45);
    layoutCodes.put(R.layout.activity_signup_country_selector, 46);
    layoutCodes.put(R.layout.activity_sso_complete_profile, 47);
    layoutCodes.put(R.layout.activity_sso_login, 48);
    layoutCodes.put(R.layout.activity_sso_organization_list, 49);
    layoutCodes.put(R.layout.activity_support, 50);
    layoutCodes.put(R.layout.activity_tutorial, 51);
    layoutCodes.put(R.layout.activity_voice_call, 52);
    layoutCodes.put(R.layout.activity_web_view, 53);
    // article_detail_activity and article_list_fragment sit between the activity_ and fragment_
    // groups because entries follow the layout name, not the kind of screen. A code therefore says
    // nothing about whether the layout is an activity, a fragment or an item. Code 54 here has to
    // agree with case 54, which builds ArticleDetailBindingImpl.
    layoutCodes.put(R.layout.article_detail_activity, 54);
    layoutCodes.put(R.layout.article_list_fragment, 55);
    layoutCodes.put(R.layout.bottom_sheet_list_item_divider, 56);
    layoutCodes.put(R.layout.empty_news_placeholder_view, 57);
    layoutCodes.put(R.layout.fragment_article_share_bottom_sheet, 58);
    layoutCodes.put(R.layout.fragment_attachment_chooser_bottom_sheet, 59);
    layoutCodes.put(R.layout.fragment_chat_contacts_page, 60);
    layoutCodes.put(R.layout.fragment_chat_contacts_preview, 61);
    layoutCodes.put(R.layout.fragment_chatbot, 62);
    layoutCodes.put(R.layout.fragment_contact_list, 63);
    layoutCodes.put(R.layout.fragment_contractor_personal_sign_up, 64);
    layoutCodes.put(R.layout.fragment_daily_offer_list, 65);
    layoutCodes.put(R.layout.fragment_daily_timesheet_list, 66);
    layoutCodes.put(R.layout.fragment_dialog_highlight, 67);
    layoutCodes.put(R.layout.fragment_directory, 68);
    layoutCodes.put(R.layout.fragment_discover, 69);
    layoutCodes.put(R.layout.fragment_discover_preferences, 70);
    layoutCodes.put(R.layout.fragment_edit_profile_account_details, 71);
    layoutCodes.put(R.layout.fragment_edit_profile_competencies, 72);
    layoutCodes.put(R.layout.fragment_group_avatar_and_name_picker, 73);
    layoutCodes.put(R.layout.fragment_group_detail_picker, 74);
    layoutCodes.put(R.layout.fragment_messages, 75);
    layoutCodes.put(R.layout.fragment_nmc_signup, 76);
    layoutCodes.put(R.layout.fragment_offer_calendar, 77);
    layoutCodes.put(R.layout.fragment_offer_filter_bottom_sheet, 78);
    layoutCodes.put(R.layout.fragment_offer_list, 79);
    layoutCodes.put(R.layout.fragment_offer_pages, 80);
    layoutCodes.put(R.layout.fragment_picture_chooser_bottom_sheet, 81);
    layoutCodes.put(R.layout.fragment_profile_navigation_bottom_sheet, 82);
    layoutCodes.put(R.layout.fragment_profile_picture_wizard, 83);
    layoutCodes.put(R.layout.fragment_profile_wizard_item, 84);
    layoutCodes.put(R.layout.fragment_search_results, 85);
    layoutCodes.put(R.layout.fragment_selected_contacts_for_group, 86);
    layoutCodes.put(R.layout.fragment_settings, 87);
    layoutCodes.put(R.layout.fragment_shift_list, 88);
    layoutCodes.put(R.layout.fragment_shift_pages, 89);
    layoutCodes.put(R.layout.fragment_signup_list, 90);
    layoutCodes.put(R.layout.fragment_signup_trust_list, 91);
    layoutCodes.put(R.layout.fragment_sso_complete_profile_select_user_type, 92);
    layoutCodes.put(R.layout.fragment_sso_hospital_selector, 93);
    layoutCodes.put(R.layout.fragment_timesheet_list, 94);
    layoutCodes.put(R.layout.fragment_user_filter_bottom_sheet, 95);
    layoutCodes.put(R.layout.fragment_user_search, 96);
    layoutCodes.put(R.layout.fragment_ward_selector_bottom_sheet, 97);
    layoutCodes.put(R.layout.induction_directory_activity, 98);
    layoutCodes.put(R.layout.item_announcement, 99);
    layoutCodes.put(R.layout.item_attribute_selection_multiple, 100);
    layoutCodes.put(R.layout.item_attribute_selection_single, 101);
    layoutCodes.put(R.layout.item_cancel_option_spinner, 102);
    layoutCodes.put(R.layout.item_cancel_reason, 103);
    layoutCodes.put(R.layout.item_chat_contact, 104);
    layoutCodes.put(R.layout.item_chat_conversation_participant, 105);
    layoutCodes.put(R.layout.item_chat_partners_user, 106);
    layoutCodes.put(R.layout.item_chat_settings_group, 107);
    layoutCodes.put(R.layout.item_chat_settings_private, 108);
    layoutCodes.put(R.layout.item_chat_share, 109);
    layoutCodes.put(R.layout.item_contacts_empty, 110);
    layoutCodes.put(R.layout.item_conversation, 111);
    layoutCodes.put(R.layout.item_conversation_forward_to, 112);
    layoutCodes.put(R.layout.item_conversation_list_placeholder, 113);
    layoutCodes.put(R.layout.item_country_suggestion, 114);
    layoutCodes.put(R.layout.item_create_group, 115);
    layoutCodes.put(R.layout.item_create_live_group, 116);
    layoutCodes.put(R.layout.item_description, 117);
    layoutCodes.put(R.layout.item_directory_header, 118);
    layoutCodes.put(R.layout.item_empty_contact_list_item, 119);
    layoutCodes.put(R.layout.item_filter_row_summary, 120);
    layoutCodes.put(R.layout.item_filter_subheader, 121);
    layoutCodes.put(R.layout.item_filter_subheader_bank_admin, 122);
    layoutCodes.put(R.layout.item_group_user_filter_summary, 123);
    // item_loading gets code 124 here even though case 124 builds a binding class from the same
    // external package as the second mapper in collectDependencies. Because this entry exists,
    // this mapper builds the binding for that id itself instead of returning null for it.
    layoutCodes.put(R.layout.item_loading, 124);
    layoutCodes.put(R.layout.item_name_input_sign_up, 125);
    layoutCodes.put(R.layout.item_news_feed_comment, 126);
    layoutCodes.put(R.layout.item_nhsp_timesheet, 127);
    layoutCodes.put(R.layout.item_notification, 128);
    layoutCodes.put(R.layout.item_offer_empty_week, 129);
    layoutCodes.put(R.layout.item_phone_entry, 130);
    layoutCodes.put(R.layout.item_place, 131);
    layoutCodes.put(R.layout.item_result_count, 132);
    layoutCodes.put(R.layout.item_search_results_empty_state, 133);
    layoutCodes.put(R.layout.item_section_header_with_edit, 134);
    layoutCodes.put(R.layout.item_section_title_header, 135);
    layoutCodes.put(R.layout.item_selectable, 136);
    layoutCodes.put(R.layout.item_selectable_multiple_choice, 137);
    layoutCodes.put(R.layout.item_selectable_single_choice, 138);
    layoutCodes.put(R.layout.item_selected_contact, 139);
    layoutCodes.put(R.layout.item_shift_and_offer, 140);
    // Code 141 is one of fifteen codes that also have a case in the View[] overload of
    // getDataBinder. Renumbering it means changing the case label in both switches, or one
    // overload will stop building this layout's binding.
    layoutCodes.put(R.layout.item_shift_offer, 141);
    layoutCodes.put(R.layout.item_sso_organization, 142);
    layoutCodes.put(R.layout.item_subheader, 143);
    layoutCodes.put(R.layout.item_unsupported_announcement, 144);
    layoutCodes.put(R.layout.item_user, 145);
    layoutCodes.put(R.layout.item_user_filter_action, 146);
    layoutCodes.put(R.layout.item_user_filter_entry, 147);
    layoutCodes.put(R.layout.item_vertical_loading, 148);
    layoutCodes.put(R.layout.item_week_header, 149);
    layoutCodes.put(R.layout.latest_news_feed_article_item, 150);
    layoutCodes.put(R.layout.layout_shared_article, 151);
    layoutCodes.put(R.layout.news_feed_article_item, 152);
    layoutCodes.put(R.layout.news_feed_page_fragment, 153);
    layoutCodes.put(R.layout.nhsp_login_fragment, 154);
    layoutCodes.put(R.layout.nhsp_timesheet_detail_activity, 155);
    layoutCodes.put(R.layout.nhsp_timesheet_query_activity, 156);
    layoutCodes.put(R.layout.notification_badge_item, 157);
    layoutCodes.put(R.layout.profile_header_view, 158);
    layoutCodes.put(R.layout.view_app_rating_bar, 159);
    layoutCodes.put(R.layout.view_article_search_empty, 160);
    layoutCodes.put(R.layout.view_calendar_error_state, 161);
    layoutCodes.put(R.layout.view_chip_input, 162);
    layoutCodes.put(R.layout.view_chip_input_expanded_view, 163);
    layoutCodes.put(R.layout.view_collapsing_shift_card, 164);
    layoutCodes.put(R.layout.view_completed_daily_empty, 165);
    layoutCodes.put(R.layout.view_contacts_empty, 166);
    layoutCodes.put(R.layout.view_contractor_information, 167);
    layoutCodes.put(R.layout.view_conversations_empty, 168);
    layoutCodes.put(R.layout.view_discover_card, 169);
    // Codes 170, 172 and 173 lead to cases that all construct DiscoverActionBinding, while code
    // 171 builds DiscoverValidateBinding. Distinct codes keep a separate tag check and error
    // message for each of these layouts even where the binding class is shared.
    layoutCodes.put(R.layout.view_discover_validate_email_state, 170);
    layoutCodes.put(R.layout.view_discover_validate_empty_state, 171);
    layoutCodes.put(R.layout.view_discover_validate_no_result_state, 172);
    layoutCodes.put(R.layout.view_discover_validate_profile_state, 173);
    layoutCodes.put(R.layout.view_email_edit_text, 174);
    layoutCodes.put(R.layout.view_email_edit_text_with_padding, 175);
    layoutCodes.put(R.layout.view_employee_number_edit_text, 176);
    layoutCodes.put(R.layout.view_error, 177);
    layoutCodes.put(R.layout.view_favorites_empty_state, 178);
    layoutCodes.put(R.layout.view_filter_and_search_toolbar, 179);
    layoutCodes.put(R.layout.view_filter_shift_type, 180);
    layoutCodes.put(R.layout.view_first_name_edit_text, 181);
    layoutCodes.put(R.layout.view_general_error_placeholder, 182);
    layoutCodes.put(R.layout.view_highlight_bubble, 183);
    layoutCodes.put(R.layout.view_hospital_empty, 184);
    layoutCodes.put(R.layout.view_icon_input, 185);
    layoutCodes.put(R.layout.view_last_name_edit_text, 186);
    layoutCodes.put(R.layout.view_logout_progress, 187);
    layoutCodes.put(R.layout.view_messages_unverified_placeholder, 188);
    layoutCodes.put(R.layout.view_network_error_state, 189);
    layoutCodes.put(R.layout.view_nmc_number_edit_text, 190);
    layoutCodes.put(R.layout.view_notification_center_empty_state, 191);
    layoutCodes.put(R.layout.view_offer_calendar, 192);
    layoutCodes.put(R.layout.view_offer_daily_empty_placeholder, 193);
    layoutCodes.put(R.layout.view_offer_filter_empty_item, 194);
    layoutCodes.put(R.layout.view_offer_message, 195);
    layoutCodes.put(R.layout.view_offers_empty_state, 196);
    layoutCodes.put(R.layout.view_other_profile_action_buttons, 197);
    layoutCodes.put(R.layout.view_password_edit_text, 198);
    layoutCodes.put(R.layout.view_periodic_survey_question, 199);
    layoutCodes.put(R.layout.view_phone_input_layout, 200);
    layoutCodes.put(R.layout.view_profile_action_buttons, 201);
    layoutCodes.put(R.layout.view_profile_entry, 202);
    layoutCodes.put(R.layout.view_profile_entry_chip, 203);
    layoutCodes.put(R.layout.view_rename_group_chat, 204);
    layoutCodes.put(R.layout.view_search_results_empty_state, 205);
    layoutCodes.put(R.layout.view_section_title_header, 206);
    layoutCodes.put(R.layout.view_selector_empty, 207);
    layoutCodes.put(R.layout.view_server_internal_error_state, 208);
    // Code 209 leads to a case that builds the same databinding.FragmentChatbotBinding class as
    // code 62. Changing either layout's bound views therefore concerns a class that serves two
    // layouts.
    layoutCodes.put(R.layout.view_settings_content, 209);
    layoutCodes.put(R.layout.view_shift_detail_empty_state, 210);
    layoutCodes.put(R.layout.view_shifts_empty_state, 211);
    layoutCodes.put(R.layout.view_state_layout_error, 212);
    layoutCodes.put(R.layout.view_timesheet_declaration, 213);
    layoutCodes.put(R.layout.view_timesheet_yours_empty_state, 214);
    layoutCodes.put(R.layout.view_toolbar_edit_text, 215);
    layoutCodes.put(R.layout.view_toolbar_progress_button, 216);
    layoutCodes.put(R.layout.view_trust_edit_text, 217);
    layoutCodes.put(R.layout.view_trust_empty, 218);
    layoutCodes.put(R.layout.view_tutorial, 219);
    layoutCodes.put(R.layout.view_tutorial_profile, 220);
    layoutCodes.put(R.layout.view_unread_tab_layout, 221);
    layoutCodes.put(R.layout.view_user_filter_flex_summary, 222);
    layoutCodes.put(R.layout.view_user_filter_summary, 223);
    // The last code, 224, equals both the capacity given above and the highest case label in the
    // single-view switch. A new layout would take 225 and would also need a matching case, a tag
    // entry in LayoutTagMap and, if its binding takes a View array, a case in the second overload.
    layoutCodes.put(R.layout.view_user_name_edit_text, 224);
  }

  /**
   * Builds a new two-element list on every call, so a caller may keep or change it without
   * affecting later calls. The first mapper is the data binding library's base adapters mapper.
   * The second comes from the package that also supplies the ItemLoadingBinding used in case 124.
   * Together they let a caller that combines mappers resolve layout ids and variable ids this
   * class has no entries for.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls that follow, so the list never grows.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nortaza.typedrecyclerviewadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view in three steps. It turns layoutId into a local
   * code, requires the view to carry a tag, then lets the case for that code compare the tag with
   * its one expected string and construct the binding. The tag check confirms the view really came
   * from the layout the caller named, so a binding is never built over a different view tree.
   * Example: the id of activity_login gives code 21, the tag "layout/activity_login_0" passes, and
   * an ActivityLoginBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id missing from layoutCodes, such as a layout this module
    // does not list, and that 0 decides the branch below.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive codes reach the tag check. A view from a layout this mapper does not know is
    // never required to carry a tag here; it simply gets null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once as a plain Object and shared by whichever case runs. No cast is made,
      // so a tag of another type does not throw a ClassCastException; it fails the equals check in
      // its case and reaches that case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported before the switch, so every case can rely on a non-null tag in
        // its error message. RuntimeException is unchecked and passes straight up to whoever asked
        // for the binding. A known layout whose root has lost its tag is therefore an error, not a
        // null result.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. This switch has a case for every code from 1 to 224, so each
      // positive code that reaches it lands in a case, and each case either returns a new binding
      // or throws.
      switch(localizedLayoutId) {
        case  1: {
          // The string literal is the receiver of equals, so the comparison never calls a method
          // on the tag. Anything other than exactly this String fails and goes to the throw below,
          // including a string that differs only in case or suffix.
          if ("layout/activity_announcement_info_0".equals(tag)) {
            // The class constructed is chosen on this line and nowhere else. Its simple name need
            // not resemble the layout name, as here, so finding the binding for a layout means
            // reading this line rather than deriving a class name from the layout file.
            return new com.lornelin.ContactListPreviewBinding(component, view);
          }
          // The message names the expected layout and prints the received tag through string
          // concatenation. For example, a view inflated from activity_login but passed with this
          // layout's id gives "Received: layout/activity_login_0", which shows where the view
          // actually came from.
          throw new IllegalArgumentException("The tag for activity_announcement_info is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_announcements_0".equals(tag)) {
            return new com.lornelin.ActivityAnnouncementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcements is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_article_comments_0".equals(tag)) {
            return new com.lornelin.CommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_comments is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_article_share_0".equals(tag)) {
            return new com.lornelin.ActivityArticleShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_share is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_bankadmin_sign_up_0".equals(tag)) {
            // This LinearContainerBinding is the class in com.lornelin. Case 113 builds a
            // different class with the same simple name from com.lornelin.databinding, so the
            // fully written package in each new-expression is what keeps the two apart. An import
            // could not be used for both.
            return new com.lornelin.LinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bankadmin_sign_up is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new com.lornelin.ChangePasswordBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_chat_contacts_0".equals(tag)) {
            // The same com.lornelin.FrameLayoutBinding2 is also built for
            // activity_search_preferences_page in case 38, so its constructor has to suit root
            // views from both layouts. The databinding.FrameLayoutBinding2 built in case 218 is a
            // separate type that merely shares the simple name.
            return new com.lornelin.FrameLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_contacts is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_chat_detail_0".equals(tag)) {
            return new com.lornelin.ChatDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_chat_settings_0".equals(tag)) {
            return new com.lornelin.ActivityChatSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_settings is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_contractor_signup_wizard_0".equals(tag)) {
            return new com.lornelin.ActivityContractorSignupWizardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contractor_signup_wizard is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_conversation_search_0".equals(tag)) {
            return new com.lornelin.SearchConversationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_search is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_create_shift_offer_0".equals(tag)) {
            return new com.lornelin.ActivityCreateShiftOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_shift_offer is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new com.lornelin.CropPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_edit_user_profile_0".equals(tag)) {
            return new com.lornelin.ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_profile is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_exo_video_player_0".equals(tag)) {
            return new com.lornelin.VideoPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exo_video_player is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new com.lornelin.ActivityFavoritesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_group_flow_0".equals(tag)) {
            return new com.lornelin.SingleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_flow is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_herts_pilot_post_registration_0".equals(tag)) {
            return new com.lornelin.ActivityHertsPilotPostRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_herts_pilot_post_registration is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_home_0".equals(tag)) {
            return new com.lornelin.ActivityHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_landing_0".equals(tag)) {
            return new com.lornelin.ActivityLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_login_0".equals(tag)) {
            return new com.lornelin.ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_new_announcement_0".equals(tag)) {
            return new com.lornelin.ActivityNewAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_announcement is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_new_live_group_0".equals(tag)) {
            return new com.lornelin.ActivityNewLiveGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_live_group is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_news_feed_search_0".equals(tag)) {
            return new com.lornelin.NewsSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_feed_search is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new com.lornelin.NotificationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_offer_daily_0".equals(tag)) {
            return new com.lornelin.DailyOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_daily is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_offer_detail_0".equals(tag)) {
            // activity_offer_detail builds ShiftDetailBinding, while activity_shift_detail in case
            // 42 builds ShiftDetailBindingImpl. The two class names differ only by the suffix, so
            // check which one a change is meant for before editing either.
            return new com.lornelin.ShiftDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_detail is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_offer_reply_0".equals(tag)) {
            return new com.lornelin.ActivityOfferReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_reply is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_other_profile_0".equals(tag)) {
            return new com.lornelin.ActivityOtherProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_profile is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_place_profile_0".equals(tag)) {
            return new com.lornelin.PlaceDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_profile is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new com.lornelin.ActivityProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_profile_setup_wizard_0".equals(tag)) {
            // This binding class sits in the databinding subpackage, while most others sit
            // directly in com.lornelin. Either works, as long as the class has a
            // (DataBindingComponent, View) constructor.
            return new com.lornelin.databinding.WizardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_setup_wizard is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_profile_setup_wizard_congratulation_0".equals(tag)) {
            return new com.lornelin.ActivityProfileSetupWizardCongratulationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_setup_wizard_congratulation is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_profile_wizard_reminder_0".equals(tag)) {
            return new com.lornelin.OnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_wizard_reminder is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_pub_nub_image_preview_0".equals(tag)) {
            return new com.lornelin.ActivityPubNubImagePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pub_nub_image_preview is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new com.lornelin.ResetPasswordBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/activity_search_criteria_selector_0".equals(tag)) {
            return new com.lornelin.StateRecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_criteria_selector is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/activity_search_preferences_page_0".equals(tag)) {
            return new com.lornelin.FrameLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_preferences_page is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new com.lornelin.FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/activity_selector_0".equals(tag)) {
            return new com.lornelin.ActivitySelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selector is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new com.lornelin.SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/activity_shift_detail_0".equals(tag)) {
            return new com.lornelin.ShiftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shift_detail is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/activity_shift_filter_result_0".equals(tag)) {
            return new com.lornelin.ActivityShiftFilterResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shift_filter_result is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/activity_shift_list_filter_0".equals(tag)) {
            return new com.lornelin.ActivityShiftListFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shift_list_filter is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/activity_shift_selection_0".equals(tag)) {
            return new com.lornelin.ActivityShiftSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shift_selection is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/activity_signup_country_selector_0".equals(tag)) {
            return new com.lornelin.ActivitySignupCountrySelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_country_selector is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/activity_sso_complete_profile_0".equals(tag)) {
            return new com.lornelin.ActivitySsoCompleteProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sso_complete_profile is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/activity_sso_login_0".equals(tag)) {
            return new com.lornelin.WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sso_login is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/activity_sso_organization_list_0".equals(tag)) {
            return new com.lornelin.ActivitySsoOrganizationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sso_organization_list is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/activity_support_0".equals(tag)) {
            return new com.lornelin.ActivitySupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new com.lornelin.ActivityTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/activity_voice_call_0".equals(tag)) {
            return new com.lornelin.VoiceCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_call is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new com.lornelin.ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/article_detail_activity_0".equals(tag)) {
            return new com.lornelin.ArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_detail_activity is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/article_list_fragment_0".equals(tag)) {
            return new com.lornelin.NewsListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for article_list_fragment is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/bottom_sheet_list_item_divider_0".equals(tag)) {
            return new com.lornelin.databinding.ViewVisibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_list_item_divider is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/empty_news_placeholder_view_0".equals(tag)) {
            return new com.lornelin.LabelDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_news_placeholder_view is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_article_share_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.MessageShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_share_bottom_sheet is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_attachment_chooser_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.FragmentAttachmentChooserBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachment_chooser_bottom_sheet is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_chat_contacts_page_0".equals(tag)) {
            return new com.lornelin.ContactPickerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_contacts_page is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_chat_contacts_preview_0".equals(tag)) {
            return new com.lornelin.ChatPreviewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_contacts_preview is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_chatbot_0".equals(tag)) {
            // databinding.FragmentChatbotBinding is also built for view_settings_content in case
            // 209. Both layouts share one binding type, so whatever views that class binds have to
            // exist in both layouts.
            return new com.lornelin.databinding.FragmentChatbotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new com.lornelin.ChatUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/fragment_contractor_personal_sign_up_0".equals(tag)) {
            return new com.lornelin.ContractorSignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contractor_personal_sign_up is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/fragment_daily_offer_list_0".equals(tag)) {
            return new com.lornelin.DailyOfferListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_offer_list is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_daily_timesheet_list_0".equals(tag)) {
            return new com.lornelin.TimesheetListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_timesheet_list is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/fragment_dialog_highlight_0".equals(tag)) {
            return new com.lornelin.databinding.HighlightDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_highlight is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragment_directory_0".equals(tag)) {
            return new com.lornelin.DirectoryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_directory is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new com.lornelin.FragmentDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/fragment_discover_preferences_0".equals(tag)) {
            return new com.lornelin.FragmentDiscoverPreferencesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover_preferences is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/fragment_edit_profile_account_details_0".equals(tag)) {
            // fragment_edit_profile_account_details builds ProfileEditBindingImpl, and
            // activity_edit_user_profile in case 14 builds ProfileEditBinding. The suffix is the
            // only difference between the two class names, and they are not interchangeable here.
            return new com.lornelin.ProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_account_details is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/fragment_edit_profile_competencies_0".equals(tag)) {
            return new com.lornelin.FragmentEditProfileCompetenciesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_competencies is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/fragment_group_avatar_and_name_picker_0".equals(tag)) {
            return new com.lornelin.LiveGroupDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_avatar_and_name_picker is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/fragment_group_detail_picker_0".equals(tag)) {
            return new com.lornelin.GroupContactsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_detail_picker is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new com.lornelin.ChatListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_nmc_signup_0".equals(tag)) {
            return new com.lornelin.PinSignupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nmc_signup is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/fragment_offer_calendar_0".equals(tag)) {
            return new com.lornelin.databinding.OfferCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_calendar is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/fragment_offer_filter_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.OfferFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/fragment_offer_list_0".equals(tag)) {
            return new com.lornelin.OfferListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_list is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/fragment_offer_pages_0".equals(tag)) {
            return new com.lornelin.OffersTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_pages is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_picture_chooser_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.PictureChooserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_chooser_bottom_sheet is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_profile_navigation_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.FragmentProfileNavigationBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_navigation_bottom_sheet is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/fragment_profile_picture_wizard_0".equals(tag)) {
            return new com.lornelin.FragmentProfilePictureWizardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_picture_wizard is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/fragment_profile_wizard_item_0".equals(tag)) {
            return new com.lornelin.databinding.WizardPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_wizard_item is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/fragment_search_results_0".equals(tag)) {
            return new com.lornelin.DiscoverResultBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/fragment_selected_contacts_for_group_0".equals(tag)) {
            // RecyclerBinding is constructed in three places: here, for view_user_filter_summary
            // in case 223, and in the View[] overload for that same layout. A change to its
            // constructor has to suit all three call sites.
            return new com.lornelin.RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selected_contacts_for_group is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new com.lornelin.ProfileSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/fragment_shift_list_0".equals(tag)) {
            return new com.lornelin.ShiftListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shift_list is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/fragment_shift_pages_0".equals(tag)) {
            return new com.lornelin.FragmentShiftPagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shift_pages is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/fragment_signup_list_0".equals(tag)) {
            return new com.lornelin.FragmentSignupListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_list is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/fragment_signup_trust_list_0".equals(tag)) {
            return new com.lornelin.FragmentSignupTrustListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_trust_list is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/fragment_sso_complete_profile_select_user_type_0".equals(tag)) {
            return new com.lornelin.FragmentSsoCompleteProfileSelectUserTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_complete_profile_select_user_type is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/fragment_sso_hospital_selector_0".equals(tag)) {
            return new com.lornelin.StateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_hospital_selector is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/fragment_timesheet_list_0".equals(tag)) {
            return new com.lornelin.OfferTimesheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timesheet_list is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/fragment_user_filter_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.FragmentUserFilterBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/fragment_user_search_0".equals(tag)) {
            return new com.lornelin.FragmentUserSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_search is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/fragment_ward_selector_bottom_sheet_0".equals(tag)) {
            return new com.lornelin.FragmentWardSelectorBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ward_selector_bottom_sheet is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/induction_directory_activity_0".equals(tag)) {
            return new com.lornelin.DirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for induction_directory_activity is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/item_announcement_0".equals(tag)) {
            // item_announcement builds AnnouncementDetailBinding3, and
            // item_unsupported_announcement in case 144 builds AnnouncementDetailBinding2. The
            // trailing digit selects a different class.
            return new com.lornelin.AnnouncementDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/item_attribute_selection_multiple_0".equals(tag)) {
            return new com.lornelin.ItemAttributeSelectionMultipleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute_selection_multiple is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/item_attribute_selection_single_0".equals(tag)) {
            return new com.lornelin.ItemAttributeSelectionSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute_selection_single is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/item_cancel_option_spinner_0".equals(tag)) {
            return new com.lornelin.BusinessNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cancel_option_spinner is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/item_cancel_reason_0".equals(tag)) {
            return new com.lornelin.ItemCancelReasonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cancel_reason is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/item_chat_contact_0".equals(tag)) {
            return new com.lornelin.ContactPickerItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_contact is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/item_chat_conversation_participant_0".equals(tag)) {
            return new com.lornelin.ItemChatConversationParticipantBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_conversation_participant is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/item_chat_partners_user_0".equals(tag)) {
            return new com.lornelin.UserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_partners_user is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/item_chat_settings_group_0".equals(tag)) {
            return new com.lornelin.ItemChatSettingsGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_settings_group is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/item_chat_settings_private_0".equals(tag)) {
            return new com.lornelin.ItemChatSettingsPrivateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_settings_private is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/item_chat_share_0".equals(tag)) {
            return new com.lornelin.ItemChatShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_share is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/item_contacts_empty_0".equals(tag)) {
            return new com.lornelin.ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_empty is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/item_conversation_0".equals(tag)) {
            return new com.lornelin.ItemConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/item_conversation_forward_to_0".equals(tag)) {
            return new com.lornelin.ChatShareItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation_forward_to is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/item_conversation_list_placeholder_0".equals(tag)) {
            return new com.lornelin.databinding.LinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation_list_placeholder is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/item_country_suggestion_0".equals(tag)) {
            return new com.lornelin.ItemCountrySuggestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_suggestion is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/item_create_group_0".equals(tag)) {
            return new com.lornelin.ItemCreateGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_group is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/item_create_live_group_0".equals(tag)) {
            return new com.lornelin.IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_live_group is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/item_description_0".equals(tag)) {
            return new com.lornelin.ItemDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/item_directory_header_0".equals(tag)) {
            return new com.lornelin.IconNameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_header is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/item_empty_contact_list_item_0".equals(tag)) {
            return new com.lornelin.ItemEmptyContactListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_contact_list_item is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/item_filter_row_summary_0".equals(tag)) {
            return new com.lornelin.UserFilterSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_row_summary is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/item_filter_subheader_0".equals(tag)) {
            return new com.lornelin.FilterButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_subheader is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/item_filter_subheader_bank_admin_0".equals(tag)) {
            return new com.lornelin.ItemFilterSubheaderBankAdminBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_subheader_bank_admin is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/item_group_user_filter_summary_0".equals(tag)) {
            return new com.lornelin.ItemGroupUserFilterSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_user_filter_summary is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/item_loading_0".equals(tag)) {
            // Unlike every other case, this one constructs a class from outside the com.lornelin
            // packages; it shares a package with the second mapper from collectDependencies. It
            // still takes the same (component, view) arguments, so the tag check and call shape
            // match the other cases.
            return new com.nortaza.typedrecyclerviewadapter.ItemLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/item_name_input_sign_up_0".equals(tag)) {
            return new com.lornelin.databinding.ProfileInputsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_name_input_sign_up is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/item_news_feed_comment_0".equals(tag)) {
            return new com.lornelin.CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_feed_comment is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/item_nhsp_timesheet_0".equals(tag)) {
            return new com.lornelin.TimesheetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nhsp_timesheet is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/item_notification_0".equals(tag)) {
            return new com.lornelin.ItemNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/item_offer_empty_week_0".equals(tag)) {
            return new com.lornelin.ItemOfferEmptyWeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offer_empty_week is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/item_phone_entry_0".equals(tag)) {
            return new com.lornelin.ItemPhoneEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_entry is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/item_place_0".equals(tag)) {
            return new com.lornelin.DirectoryEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/item_result_count_0".equals(tag)) {
            return new com.lornelin.DirectoryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_count is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/item_search_results_empty_state_0".equals(tag)) {
            return new com.lornelin.ItemSearchResultsEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_results_empty_state is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/item_section_header_with_edit_0".equals(tag)) {
            return new com.lornelin.EditTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_header_with_edit is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/item_section_title_header_0".equals(tag)) {
            return new com.lornelin.databinding.AltLinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_title_header is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/item_selectable_0".equals(tag)) {
            return new com.lornelin.RadioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/item_selectable_multiple_choice_0".equals(tag)) {
            return new com.lornelin.InfoRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_multiple_choice is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/item_selectable_single_choice_0".equals(tag)) {
            return new com.lornelin.ItemSelectableSingleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_single_choice is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/item_selected_contact_0".equals(tag)) {
            return new com.lornelin.SelectedContactBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_contact is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/item_shift_and_offer_0".equals(tag)) {
            return new com.lornelin.ItemShiftAndOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shift_and_offer is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/item_shift_offer_0".equals(tag)) {
            // ItemShiftOfferBinding's constructor takes an array of root views, so the single view
            // is wrapped in a one-element array. This is one of fourteen cases in this switch that
            // wrap the view this way. Each of the fourteen also has a case in the View[] overload,
            // which passes on every root view the caller supplies.
            return new com.lornelin.ItemShiftOfferBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_shift_offer is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/item_sso_organization_0".equals(tag)) {
            return new com.lornelin.ItemSsoOrganizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sso_organization is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/item_subheader_0".equals(tag)) {
            return new com.lornelin.ItemSubheaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subheader is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/item_unsupported_announcement_0".equals(tag)) {
            return new com.lornelin.AnnouncementDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unsupported_announcement is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/item_user_0".equals(tag)) {
            return new com.lornelin.ItemUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/item_user_filter_action_0".equals(tag)) {
            return new com.lornelin.ItemUserFilterActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_filter_action is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/item_user_filter_entry_0".equals(tag)) {
            return new com.lornelin.ItemUserFilterEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_filter_entry is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/item_vertical_loading_0".equals(tag)) {
            // databinding.FrameLayoutBinding is also built for view_unread_tab_layout in case 221.
            // The com.lornelin.FrameLayoutBinding2 of case 7 and the
            // databinding.FrameLayoutBinding2 of case 218 are two further, distinct classes
            // despite the similar names.
            return new com.lornelin.databinding.FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_loading is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/item_week_header_0".equals(tag)) {
            return new com.lornelin.ItemWeekHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_week_header is invalid. Received: " + tag);
        }
        case  150: {
          if ("layout/latest_news_feed_article_item_0".equals(tag)) {
            return new com.lornelin.NewsFeedArticleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for latest_news_feed_article_item is invalid. Received: " + tag);
        }
        case  151: {
          if ("layout/layout_shared_article_0".equals(tag)) {
            // layout_shared_article is another layout whose binding takes a View array. From this
            // overload it always receives exactly one element, the view passed in.
            return new com.lornelin.LayoutSharedArticleBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_shared_article is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/news_feed_article_item_0".equals(tag)) {
            return new com.lornelin.NewsCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_article_item is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/news_feed_page_fragment_0".equals(tag)) {
            return new com.lornelin.NewsFeedBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_page_fragment is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/nhsp_login_fragment_0".equals(tag)) {
            return new com.lornelin.NhspLoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nhsp_login_fragment is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/nhsp_timesheet_detail_activity_0".equals(tag)) {
            return new com.lornelin.TimesheetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nhsp_timesheet_detail_activity is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/nhsp_timesheet_query_activity_0".equals(tag)) {
            return new com.lornelin.TimesheetQueryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for nhsp_timesheet_query_activity is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/notification_badge_item_0".equals(tag)) {
            return new com.lornelin.databinding.NotificationBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_badge_item is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/profile_header_view_0".equals(tag)) {
            return new com.lornelin.ProfileHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_header_view is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/view_app_rating_bar_0".equals(tag)) {
            return new com.lornelin.ViewAppRatingBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_rating_bar is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/view_article_search_empty_0".equals(tag)) {
            return new com.lornelin.ViewArticleSearchEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article_search_empty is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/view_calendar_error_state_0".equals(tag)) {
            return new com.lornelin.ViewCalendarErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_error_state is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/view_chip_input_0".equals(tag)) {
            return new com.lornelin.ChipGroupBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_chip_input is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/view_chip_input_expanded_view_0".equals(tag)) {
            return new com.lornelin.RemovableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chip_input_expanded_view is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/view_collapsing_shift_card_0".equals(tag)) {
            return new com.lornelin.ShiftOfferDetailBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_collapsing_shift_card is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/view_completed_daily_empty_0".equals(tag)) {
            // Three similar classes are in play: view_completed_daily_empty builds
            // databinding.LinearLayoutBinding, view_notification_center_empty_state in case 191
            // builds LinearLayoutBinding2, and view_shift_detail_empty_state in case 210 builds
            // LinearLayoutBinding3. They are separate types and are not swapped between these
            // layouts.
            return new com.lornelin.databinding.LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_completed_daily_empty is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/view_contacts_empty_0".equals(tag)) {
            return new com.lornelin.LinearContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contacts_empty is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/view_contractor_information_0".equals(tag)) {
            return new com.lornelin.OfferDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contractor_information is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/view_conversations_empty_0".equals(tag)) {
            return new com.lornelin.databinding.LinearRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_conversations_empty is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/view_discover_card_0".equals(tag)) {
            return new com.lornelin.databinding.DiscoverProfileBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_discover_card is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/view_discover_validate_email_state_0".equals(tag)) {
            // DiscoverActionBinding is built for three layouts: this one and the no-result and
            // profile states in cases 172 and 173. All three layouts therefore have to provide the
            // views it binds. Each keeps its own expected tag, so passing one state's view with
            // another state's id still throws.
            return new com.lornelin.DiscoverActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_discover_validate_email_state is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/view_discover_validate_empty_state_0".equals(tag)) {
            return new com.lornelin.DiscoverValidateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_discover_validate_empty_state is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/view_discover_validate_no_result_state_0".equals(tag)) {
            return new com.lornelin.DiscoverActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_discover_validate_no_result_state is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/view_discover_validate_profile_state_0".equals(tag)) {
            return new com.lornelin.DiscoverActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_discover_validate_profile_state is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/view_email_edit_text_0".equals(tag)) {
            // The email field, the padded email field and the employee number field in cases 174
            // to 176 each get their own class: TextInputBinding, TextInputBinding2 and
            // TextInputBinding3. They are separate types and are not interchangeable here.
            return new com.lornelin.databinding.TextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_email_edit_text is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/view_email_edit_text_with_padding_0".equals(tag)) {
            return new com.lornelin.databinding.TextInputBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_email_edit_text_with_padding is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/view_employee_number_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.TextInputBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_employee_number_edit_text is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/view_error_0".equals(tag)) {
            return new com.lornelin.ActionButtonsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/view_favorites_empty_state_0".equals(tag)) {
            return new com.lornelin.SearchButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorites_empty_state is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/view_filter_and_search_toolbar_0".equals(tag)) {
            return new com.lornelin.RevealToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_and_search_toolbar is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/view_filter_shift_type_0".equals(tag)) {
            return new com.lornelin.CheckableItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_shift_type is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/view_first_name_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.TextInputEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_first_name_edit_text is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/view_general_error_placeholder_0".equals(tag)) {
            return new com.lornelin.ViewGeneralErrorPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_general_error_placeholder is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/view_highlight_bubble_0".equals(tag)) {
            return new com.lornelin.databinding.ArrowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_highlight_bubble is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/view_hospital_empty_0".equals(tag)) {
            return new com.lornelin.FrameContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hospital_empty is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/view_icon_input_0".equals(tag)) {
            return new com.lornelin.InputFieldBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_icon_input is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/view_last_name_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.TextInputEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_last_name_edit_text is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/view_logout_progress_0".equals(tag)) {
            return new com.lornelin.ViewLogoutProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_logout_progress is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/view_messages_unverified_placeholder_0".equals(tag)) {
            return new com.lornelin.ViewMessagesUnverifiedPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_messages_unverified_placeholder is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/view_network_error_state_0".equals(tag)) {
            // view_network_error_state builds com.lornelin.ErrorStateBinding2, while
            // view_state_layout_error in case 212 builds databinding.ErrorStateBinding. These are
            // different classes in different packages, not one class reused.
            return new com.lornelin.ErrorStateBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_network_error_state is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/view_nmc_number_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.TextInputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_nmc_number_edit_text is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/view_notification_center_empty_state_0".equals(tag)) {
            return new com.lornelin.databinding.LinearLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_center_empty_state is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/view_offer_calendar_0".equals(tag)) {
            return new com.lornelin.ViewOfferCalendarBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_offer_calendar is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/view_offer_daily_empty_placeholder_0".equals(tag)) {
            return new com.lornelin.PlaceholderBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_offer_daily_empty_placeholder is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/view_offer_filter_empty_item_0".equals(tag)) {
            return new com.lornelin.ViewOfferFilterEmptyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_offer_filter_empty_item is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/view_offer_message_0".equals(tag)) {
            return new com.lornelin.OfferCardBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_offer_message is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/view_offers_empty_state_0".equals(tag)) {
            return new com.lornelin.EmptyShiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_offers_empty_state is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/view_other_profile_action_buttons_0".equals(tag)) {
            return new com.lornelin.ButtonBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_other_profile_action_buttons is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/view_password_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.SecondaryTextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_password_edit_text is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/view_periodic_survey_question_0".equals(tag)) {
            return new com.lornelin.databinding.EmojiSurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_periodic_survey_question is invalid. Received: " + tag);
        }
        case  200: {
          if ("layout/view_phone_input_layout_0".equals(tag)) {
            // PhoneNumberInputBindingImpl is the only class with an Impl suffix among the
            // array-taking constructors. Like the others, it gets a one-element array here and the
            // full array from the View[] overload.
            return new com.lornelin.PhoneNumberInputBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_phone_input_layout is invalid. Received: " + tag);
        }
        case  201: {
          if ("layout/view_profile_action_buttons_0".equals(tag)) {
            return new com.lornelin.ProfileActionBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_profile_action_buttons is invalid. Received: " + tag);
        }
        case  202: {
          if ("layout/view_profile_entry_0".equals(tag)) {
            return new com.lornelin.SummaryBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_profile_entry is invalid. Received: " + tag);
        }
        case  203: {
          if ("layout/view_profile_entry_chip_0".equals(tag)) {
            return new com.lornelin.ProfileYoursBinding4(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_profile_entry_chip is invalid. Received: " + tag);
        }
        case  204: {
          if ("layout/view_rename_group_chat_0".equals(tag)) {
            return new com.lornelin.PaddedTextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rename_group_chat is invalid. Received: " + tag);
        }
        case  205: {
          if ("layout/view_search_results_empty_state_0".equals(tag)) {
            return new com.lornelin.ViewSearchResultsEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_results_empty_state is invalid. Received: " + tag);
        }
        case  206: {
          if ("layout/view_section_title_header_0".equals(tag)) {
            return new com.lornelin.ViewSectionTitleHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_section_title_header is invalid. Received: " + tag);
        }
        case  207: {
          if ("layout/view_selector_empty_0".equals(tag)) {
            return new com.lornelin.databinding.ButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selector_empty is invalid. Received: " + tag);
        }
        case  208: {
          if ("layout/view_server_internal_error_state_0".equals(tag)) {
            return new com.lornelin.ViewServerInternalErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_server_internal_error_state is invalid. Received: " + tag);
        }
        case  209: {
          if ("layout/view_settings_content_0".equals(tag)) {
            return new com.lornelin.databinding.FragmentChatbotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_content is invalid. Received: " + tag);
        }
        case  210: {
          if ("layout/view_shift_detail_empty_state_0".equals(tag)) {
            return new com.lornelin.databinding.LinearLayoutBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shift_detail_empty_state is invalid. Received: " + tag);
        }
        case  211: {
          if ("layout/view_shifts_empty_state_0".equals(tag)) {
            return new com.lornelin.ShiftsEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shifts_empty_state is invalid. Received: " + tag);
        }
        case  212: {
          if ("layout/view_state_layout_error_0".equals(tag)) {
            return new com.lornelin.databinding.ErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_state_layout_error is invalid. Received: " + tag);
        }
        case  213: {
          if ("layout/view_timesheet_declaration_0".equals(tag)) {
            return new com.lornelin.TimesheetDeclarationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_timesheet_declaration is invalid. Received: " + tag);
        }
        case  214: {
          if ("layout/view_timesheet_yours_empty_state_0".equals(tag)) {
            return new com.lornelin.ViewTimesheetYoursEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_timesheet_yours_empty_state is invalid. Received: " + tag);
        }
        case  215: {
          if ("layout/view_toolbar_edit_text_0".equals(tag)) {
            return new com.lornelin.ViewToolbarEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_edit_text is invalid. Received: " + tag);
        }
        case  216: {
          if ("layout/view_toolbar_progress_button_0".equals(tag)) {
            return new com.lornelin.ViewToolbarProgressButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_progress_button is invalid. Received: " + tag);
        }
        case  217: {
          if ("layout/view_trust_edit_text_0".equals(tag)) {
            return new com.lornelin.databinding.InputEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trust_edit_text is invalid. Received: " + tag);
        }
        case  218: {
          if ("layout/view_trust_empty_0".equals(tag)) {
            return new com.lornelin.databinding.FrameLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trust_empty is invalid. Received: " + tag);
        }
        case  219: {
          if ("layout/view_tutorial_0".equals(tag)) {
            return new com.lornelin.ViewTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tutorial is invalid. Received: " + tag);
        }
        case  220: {
          if ("layout/view_tutorial_profile_0".equals(tag)) {
            return new com.lornelin.ViewTutorialProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tutorial_profile is invalid. Received: " + tag);
        }
        case  221: {
          if ("layout/view_unread_tab_layout_0".equals(tag)) {
            return new com.lornelin.databinding.FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unread_tab_layout is invalid. Received: " + tag);
        }
        case  222: {
          if ("layout/view_user_filter_flex_summary_0".equals(tag)) {
            return new com.lornelin.ViewUserFilterFlexSummaryBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_user_filter_flex_summary is invalid. Received: " + tag);
        }
        case  223: {
          if ("layout/view_user_filter_summary_0".equals(tag)) {
            // Unlike the fourteen array-taking cases, view_user_filter_summary is built from the
            // single view with the same RecyclerBinding constructor used in case 86, even though
            // this layout also has a case in the View[] overload.
            return new com.lornelin.RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_filter_summary is invalid. Received: " + tag);
        }
        case  224: {
          if ("layout/view_user_name_edit_text_0".equals(tag)) {
            // This is the highest case label, matching the last layoutCodes entry. A code above
            // 224 added only to layoutCodes would still have to pass the null-tag check and would
            // then leave the switch and return null.
            return new com.lornelin.databinding.SearchInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_name_edit_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no positive code for layoutId, because every positive code
    // returns or throws inside the switch. The null tells the caller this mapper has no binding
    // for the layout.
    return null;
  }

  /**
   * Variant for layouts whose binding is built from several root views. It follows the same path
   * as the single-view overload, a lookup followed by a tag check, but only fifteen codes have
   * cases here. Any other known layout drops out of the switch and returns null, as an unknown one
   * does. Example: view_offer_calendar's id gives 192, and if views[0] carries
   * "layout/view_offer_calendar_0" the whole array goes to ViewOfferCalendarBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and this check also keeps the views[0]
    // read below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; an id missing from layoutCodes gives 0 and skips
    // straight to the final return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are never checked. The caller therefore
      // has to put the tagged root first, and a null element in that position throws a
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a layout this mapper knows whose first root view
        // has no tag is an error, even when the switch below would have no case for it and would
        // otherwise return null.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. A positive code without a case here, such as 19 for
      // activity_home, leaves the switch and the method returns null even though the tag was
      // present and correct.
      switch(localizedLayoutId) {
        case  141: {
          if ("layout/item_shift_offer_0".equals(tag)) {
            // The whole array goes to the constructor with its length and order unchanged. This is
            // the array counterpart of case 141 in the single-view overload, which wraps one view.
            // Each case in this switch except 223 pairs with such a wrapping case under the same
            // number.
            return new com.lornelin.ItemShiftOfferBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for item_shift_offer is invalid. Received: " + tag);
        }
        case  151: {
          if ("layout/layout_shared_article_0".equals(tag)) {
            return new com.lornelin.LayoutSharedArticleBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_shared_article is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/view_chip_input_0".equals(tag)) {
            return new com.lornelin.ChipGroupBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_chip_input is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/view_collapsing_shift_card_0".equals(tag)) {
            return new com.lornelin.ShiftOfferDetailBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_collapsing_shift_card is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/view_discover_card_0".equals(tag)) {
            // DiscoverProfileBinding is the only array-taking class here from the
            // com.lornelin.databinding package; the others listed in this switch sit directly in
            // com.lornelin.
            return new com.lornelin.databinding.DiscoverProfileBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_discover_card is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/view_error_0".equals(tag)) {
            return new com.lornelin.ActionButtonsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/view_icon_input_0".equals(tag)) {
            return new com.lornelin.InputFieldBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_icon_input is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/view_offer_calendar_0".equals(tag)) {
            return new com.lornelin.ViewOfferCalendarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_offer_calendar is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/view_offer_message_0".equals(tag)) {
            return new com.lornelin.OfferCardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_offer_message is invalid. Received: " + tag);
        }
        case  200: {
          if ("layout/view_phone_input_layout_0".equals(tag)) {
            // As in every case before 223, the caller's array is passed as given. A multi-root
            // layout and a single inflated root both reach the same PhoneNumberInputBindingImpl
            // constructor, differing only in array length.
            return new com.lornelin.PhoneNumberInputBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_phone_input_layout is invalid. Received: " + tag);
        }
        case  201: {
          if ("layout/view_profile_action_buttons_0".equals(tag)) {
            return new com.lornelin.ProfileActionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_profile_action_buttons is invalid. Received: " + tag);
        }
        case  202: {
          if ("layout/view_profile_entry_0".equals(tag)) {
            return new com.lornelin.SummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_profile_entry is invalid. Received: " + tag);
        }
        case  203: {
          if ("layout/view_profile_entry_chip_0".equals(tag)) {
            return new com.lornelin.ProfileYoursBinding4(component, views);
          }
          throw new IllegalArgumentException("The tag for view_profile_entry_chip is invalid. Received: " + tag);
        }
        case  222: {
          if ("layout/view_user_filter_flex_summary_0".equals(tag)) {
            // This is the last case that passes the views array through unchanged. Every earlier
            // case in this switch also passes it through, while the next case passes a single
            // view.
            return new com.lornelin.ViewUserFilterFlexSummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_user_filter_flex_summary is invalid. Received: " + tag);
        }
        case  223: {
          if ("layout/view_user_filter_summary_0".equals(tag)) {
            // Only views[0] is passed, so any further roots in the array are not given to
            // RecyclerBinding. This matches case 223 of the single-view overload, which builds the
            // same class from one view.
            return new com.lornelin.RecyclerBinding(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for view_user_filter_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a non-empty array whose layout id is unknown to layoutCodes, or is known but has
    // no case in this switch.
    return null;
  }

  /**
   * Names of the variable ids that this module's bindings hold: 15 is the usual view model
   * variable, 9 an item, 8 a text, 10 an item's "selected" property. Unknown ids give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Naming InnerBrLookup here is what first initializes it, so its static block runs on the
    // first call rather than when this mapper class loads. Example: convertBrIdToString(9) returns
    // "item", and 11 returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: the JVM initializes a nested class on its first use, so the five-entry table is
   * built only when a variable id is first converted, and initialization runs once even if several
   * threads ask at the same time.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 equals the five puts below. SparseArray keeps its keys sorted and finds them by
     * binary search, so the order of the puts does not matter.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", the name under which the data binding library reports a change to all
      // properties of an observable at once, as opposed to one named variable.
      sKeys.put(0, "_all");
      sKeys.put(8, "text");
      sKeys.put(9, "item");
      sKeys.put(10, "selected");
      sKeys.put(15, "viewModel");
    }
  }

  /**
   * Reverse of the binding lookup: turns a root view's tag string into the layout resource id,
   * which can then be passed to getDataBinder. Example: "layout/activity_home_0" returns
   * R.layout.activity_home, whose layoutCodes entry 19 leads to the ActivityHomeBinding case. 0
   * means not found, the same convention layoutCodes uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTagMap, so it does not trigger that class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag initializes LayoutTagMap and fills all 224 entries once;
    // later calls are plain hash lookups on the tag string.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The Integer is unboxed only when it is non-null, so an unknown tag such as
    // "layout/activity_home_1" yields 0 rather than a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  private static class LayoutTagMap {
    /**
     * Initial capacity 224 is the entry count. HashMap rounds it up to a 256-slot table and, with
     * the default 0.75 load factor, grows to 512 slots when the 193rd entry goes in, all during
     * static initialization.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(224);
    static {
      // Each key is the same string that the matching getDataBinder case compares the tag with,
      // and each value is the resource id that layoutCodes keys on, so the three tables have to
      // change together. A typo in a key only makes getLayoutId return 0, while a typo in a case
      // makes getDataBinder throw for a correctly tagged view.
      tagToLayoutId.put("layout/activity_announcement_info_0", R.layout.activity_announcement_info);
      tagToLayoutId.put("layout/activity_announcements_0", R.layout.activity_announcements);
      tagToLayoutId.put("layout/activity_article_comments_0", R.layout.activity_article_comments);
      tagToLayoutId.put("layout/activity_article_share_0", R.layout.activity_article_share);
      tagToLayoutId.put("layout/activity_bankadmin_sign_up_0", R.layout.activity_bankadmin_sign_up);
      tagToLayoutId.put("layout/activity_change_password_0", R.layout.activity_change_password);
      tagToLayoutId.put("layout/activity_chat_contacts_0", R.layout.activity_chat_contacts);
      tagToLayoutId.put("layout/activity_chat_detail_0", R.layout.activity_chat_detail);
      tagToLayoutId.put("layout/activity_chat_settings_0", R.layout.activity_chat_settings);
      tagToLayoutId.put("layout/activity_contractor_signup_wizard_0", R.layout.activity_contractor_signup_wizard);
      tagToLayoutId.put("layout/activity_conversation_search_0", R.layout.activity_conversation_search);
      tagToLayoutId.put("layout/activity_create_shift_offer_0", R.layout.activity_create_shift_offer);
      tagToLayoutId.put("layout/activity_crop_0", R.layout.activity_crop);
      tagToLayoutId.put("layout/activity_edit_user_profile_0", R.layout.activity_edit_user_profile);
      tagToLayoutId.put("layout/activity_exo_video_player_0", R.layout.activity_exo_video_player);
      tagToLayoutId.put("layout/activity_favorites_0", R.layout.activity_favorites);
      tagToLayoutId.put("layout/activity_group_flow_0", R.layout.activity_group_flow);
      tagToLayoutId.put("layout/activity_herts_pilot_post_registration_0", R.layout.activity_herts_pilot_post_registration);
      // The round trip this entry supports: a view tagged "layout/activity_home_0" yields
      // R.layout.activity_home here, and getDataBinder given that id finds code 19 and accepts the
      // same tag.
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_landing_0", R.layout.activity_landing);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_new_announcement_0", R.layout.activity_new_announcement);
      tagToLayoutId.put("layout/activity_new_live_group_0", R.layout.activity_new_live_group);
      tagToLayoutId.put("layout/activity_news_feed_search_0", R.layout.activity_news_feed_search);
      tagToLayoutId.put("layout/activity_notifications_0", R.layout.activity_notifications);
      tagToLayoutId.put("layout/activity_offer_daily_0", R.layout.activity_offer_daily);
      tagToLayoutId.put("layout/activity_offer_detail_0", R.layout.activity_offer_detail);
      tagToLayoutId.put("layout/activity_offer_reply_0", R.layout.activity_offer_reply);
      tagToLayoutId.put("layout/activity_other_profile_0", R.layout.activity_other_profile);
      tagToLayoutId.put("layout/activity_place_profile_0", R.layout.activity_place_profile);
      tagToLayoutId.put("layout/activity_profile_0", R.layout.activity_profile);
      tagToLayoutId.put("layout/activity_profile_setup_wizard_0", R.layout.activity_profile_setup_wizard);
      tagToLayoutId.put("layout/activity_profile_setup_wizard_congratulation_0", R.layout.activity_profile_setup_wizard_congratulation);
      tagToLayoutId.put("layout/activity_profile_wizard_reminder_0", R.layout.activity_profile_wizard_reminder);
      tagToLayoutId.put("layout/activity_pub_nub_image_preview_0", R.layout.activity_pub_nub_image_preview);
      tagToLayoutId.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      tagToLayoutId.put("layout/activity_search_criteria_selector_0", R.layout.activity_search_criteria_selector);
      tagToLayoutId.put("layout/activity_search_preferences_page_0", R.layout.activity_search_preferences_page);
      tagToLayoutId.put("layout/activity_search_result_0", R.layout.activity_search_result);
      tagToLayoutId.put("layout/activity_selector_0", R.layout.activity_selector);
      tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
      tagToLayoutId.put("layout/activity_shift_detail_0", R.layout.activity_shift_detail);
      tagToLayoutId.put("layout/activity_shift_filter_result_0", R.layout.activity_shift_filter_result);
      tagToLayoutId.put("layout/activity_shift_list_filter_0", R.layout.activity_shift_list_filter);
      tagToLayoutId.put("layout/activity_shift_selection_0", R.layout.activity_shift_selection);
      tagToLayoutId.put("layout/activity_signup_country_selector_0", R.layout.activity_signup_country_selector);
      tagToLayoutId.put("layout/activity_sso_complete_profile_0", R.layout.activity_sso_complete_profile);
      tagToLayoutId.put("layout/activity_sso_login_0", R.layout.activity_sso_login);
      tagToLayoutId.put("layout/activity_sso_organization_list_0", R.layout.activity_sso_organization_list);
      tagToLayoutId.put("layout/activity_support_0", R.layout.activity_support);
      tagToLayoutId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      tagToLayoutId.put("layout/activity_voice_call_0", R.layout.activity_voice_call);
      tagToLayoutId.put("layout/activity_web_view_0", R.layout.activity_web_view);
      tagToLayoutId.put("layout/article_detail_activity_0", R.layout.article_detail_activity);
      tagToLayoutId.put("layout/article_list_fragment_0", R.layout.article_list_fragment);
      tagToLayoutId.put("layout/bottom_sheet_list_item_divider_0", R.layout.bottom_sheet_list_item_divider);
      tagToLayoutId.put("layout/empty_news_placeholder_view_0", R.layout.empty_news_placeholder_view);
      tagToLayoutId.put("layout/fragment_article_share_bottom_sheet_0", R.layout.fragment_article_share_bottom_sheet);
      tagToLayoutId.put("layout/fragment_attachment_chooser_bottom_sheet_0", R.layout.fragment_attachment_chooser_bottom_sheet);
      tagToLayoutId.put("layout/fragment_chat_contacts_page_0", R.layout.fragment_chat_contacts_page);
      tagToLayoutId.put("layout/fragment_chat_contacts_preview_0", R.layout.fragment_chat_contacts_preview);
      tagToLayoutId.put("layout/fragment_chatbot_0", R.layout.fragment_chatbot);
      tagToLayoutId.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      tagToLayoutId.put("layout/fragment_contractor_personal_sign_up_0", R.layout.fragment_contractor_personal_sign_up);
      tagToLayoutId.put("layout/fragment_daily_offer_list_0", R.layout.fragment_daily_offer_list);
      tagToLayoutId.put("layout/fragment_daily_timesheet_list_0", R.layout.fragment_daily_timesheet_list);
      tagToLayoutId.put("layout/fragment_dialog_highlight_0", R.layout.fragment_dialog_highlight);
      tagToLayoutId.put("layout/fragment_directory_0", R.layout.fragment_directory);
      tagToLayoutId.put("layout/fragment_discover_0", R.layout.fragment_discover);
      tagToLayoutId.put("layout/fragment_discover_preferences_0", R.layout.fragment_discover_preferences);
      tagToLayoutId.put("layout/fragment_edit_profile_account_details_0", R.layout.fragment_edit_profile_account_details);
      tagToLayoutId.put("layout/fragment_edit_profile_competencies_0", R.layout.fragment_edit_profile_competencies);
      tagToLayoutId.put("layout/fragment_group_avatar_and_name_picker_0", R.layout.fragment_group_avatar_and_name_picker);
      tagToLayoutId.put("layout/fragment_group_detail_picker_0", R.layout.fragment_group_detail_picker);
      tagToLayoutId.put("layout/fragment_messages_0", R.layout.fragment_messages);
      tagToLayoutId.put("layout/fragment_nmc_signup_0", R.layout.fragment_nmc_signup);
      tagToLayoutId.put("layout/fragment_offer_calendar_0", R.layout.fragment_offer_calendar);
      tagToLayoutId.put("layout/fragment_offer_filter_bottom_sheet_0", R.layout.fragment_offer_filter_bottom_sheet);
      tagToLayoutId.put("layout/fragment_offer_list_0", R.layout.fragment_offer_list);
      tagToLayoutId.put("layout/fragment_offer_pages_0", R.layout.fragment_offer_pages);
      tagToLayoutId.put("layout/fragment_picture_chooser_bottom_sheet_0", R.layout.fragment_picture_chooser_bottom_sheet);
      tagToLayoutId.put("layout/fragment_profile_navigation_bottom_sheet_0", R.layout.fragment_profile_navigation_bottom_sheet);
      tagToLayoutId.put("layout/fragment_profile_picture_wizard_0", R.layout.fragment_profile_picture_wizard);
      tagToLayoutId.put("layout/fragment_profile_wizard_item_0", R.layout.fragment_profile_wizard_item);
      tagToLayoutId.put("layout/fragment_search_results_0", R.layout.fragment_search_results);
      tagToLayoutId.put("layout/fragment_selected_contacts_for_group_0", R.layout.fragment_selected_contacts_for_group);
      tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToLayoutId.put("layout/fragment_shift_list_0", R.layout.fragment_shift_list);
      tagToLayoutId.put("layout/fragment_shift_pages_0", R.layout.fragment_shift_pages);
      tagToLayoutId.put("layout/fragment_signup_list_0", R.layout.fragment_signup_list);
      tagToLayoutId.put("layout/fragment_signup_trust_list_0", R.layout.fragment_signup_trust_list);
      tagToLayoutId.put("layout/fragment_sso_complete_profile_select_user_type_0", R.layout.fragment_sso_complete_profile_select_user_type);
      tagToLayoutId.put("layout/fragment_sso_hospital_selector_0", R.layout.fragment_sso_hospital_selector);
      tagToLayoutId.put("layout/fragment_timesheet_list_0", R.layout.fragment_timesheet_list);
      tagToLayoutId.put("layout/fragment_user_filter_bottom_sheet_0", R.layout.fragment_user_filter_bottom_sheet);
      tagToLayoutId.put("layout/fragment_user_search_0", R.layout.fragment_user_search);
      tagToLayoutId.put("layout/fragment_ward_selector_bottom_sheet_0", R.layout.fragment_ward_selector_bottom_sheet);
      tagToLayoutId.put("layout/induction_directory_activity_0", R.layout.induction_directory_activity);
      tagToLayoutId.put("layout/item_announcement_0", R.layout.item_announcement);
      tagToLayoutId.put("layout/item_attribute_selection_multiple_0", R.layout.item_attribute_selection_multiple);
      tagToLayoutId.put("layout/item_attribute_selection_single_0", R.layout.item_attribute_selection_single);
      tagToLayoutId.put("layout/item_cancel_option_spinner_0", R.layout.item_cancel_option_spinner);
      tagToLayoutId.put("layout/item_cancel_reason_0", R.layout.item_cancel_reason);
      tagToLayoutId.put("layout/item_chat_contact_0", R.layout.item_chat_contact);
      tagToLayoutId.put("layout/item_chat_conversation_participant_0", R.layout.item_chat_conversation_participant);
      tagToLayoutId.put("layout/item_chat_partners_user_0", R.layout.item_chat_partners_user);
      tagToLayoutId.put("layout/item_chat_settings_group_0", R.layout.item_chat_settings_group);
      tagToLayoutId.put("layout/item_chat_settings_private_0", R.layout.item_chat_settings_private);
      tagToLayoutId.put("layout/item_chat_share_0", R.layout.item_chat_share);
      tagToLayoutId.put("layout/item_contacts_empty_0", R.layout.item_contacts_empty);
      tagToLayoutId.put("layout/item_conversation_0", R.layout.item_conversation);
      tagToLayoutId.put("layout/item_conversation_forward_to_0", R.layout.item_conversation_forward_to);
      tagToLayoutId.put("layout/item_conversation_list_placeholder_0", R.layout.item_conversation_list_placeholder);
      tagToLayoutId.put("layout/item_country_suggestion_0", R.layout.item_country_suggestion);
      tagToLayoutId.put("layout/item_create_group_0", R.layout.item_create_group);
      tagToLayoutId.put("layout/item_create_live_group_0", R.layout.item_create_live_group);
      tagToLayoutId.put("layout/item_description_0", R.layout.item_description);
      tagToLayoutId.put("layout/item_directory_header_0", R.layout.item_directory_header);
      tagToLayoutId.put("layout/item_empty_contact_list_item_0", R.layout.item_empty_contact_list_item);
      tagToLayoutId.put("layout/item_filter_row_summary_0", R.layout.item_filter_row_summary);
      tagToLayoutId.put("layout/item_filter_subheader_0", R.layout.item_filter_subheader);
      tagToLayoutId.put("layout/item_filter_subheader_bank_admin_0", R.layout.item_filter_subheader_bank_admin);
      tagToLayoutId.put("layout/item_group_user_filter_summary_0", R.layout.item_group_user_filter_summary);
      // item_loading's tag is mapped here as well, so getLayoutId resolves it to this module's
      // resource id even though its binding class comes from another package.
      tagToLayoutId.put("layout/item_loading_0", R.layout.item_loading);
      tagToLayoutId.put("layout/item_name_input_sign_up_0", R.layout.item_name_input_sign_up);
      tagToLayoutId.put("layout/item_news_feed_comment_0", R.layout.item_news_feed_comment);
      tagToLayoutId.put("layout/item_nhsp_timesheet_0", R.layout.item_nhsp_timesheet);
      tagToLayoutId.put("layout/item_notification_0", R.layout.item_notification);
      tagToLayoutId.put("layout/item_offer_empty_week_0", R.layout.item_offer_empty_week);
      tagToLayoutId.put("layout/item_phone_entry_0", R.layout.item_phone_entry);
      tagToLayoutId.put("layout/item_place_0", R.layout.item_place);
      tagToLayoutId.put("layout/item_result_count_0", R.layout.item_result_count);
      tagToLayoutId.put("layout/item_search_results_empty_state_0", R.layout.item_search_results_empty_state);
      tagToLayoutId.put("layout/item_section_header_with_edit_0", R.layout.item_section_header_with_edit);
      tagToLayoutId.put("layout/item_section_title_header_0", R.layout.item_section_title_header);
      tagToLayoutId.put("layout/item_selectable_0", R.layout.item_selectable);
      tagToLayoutId.put("layout/item_selectable_multiple_choice_0", R.layout.item_selectable_multiple_choice);
      tagToLayoutId.put("layout/item_selectable_single_choice_0", R.layout.item_selectable_single_choice);
      tagToLayoutId.put("layout/item_selected_contact_0", R.layout.item_selected_contact);
      tagToLayoutId.put("layout/item_shift_and_offer_0", R.layout.item_shift_and_offer);
      tagToLayoutId.put("layout/item_shift_offer_0", R.layout.item_shift_offer);
      tagToLayoutId.put("layout/item_sso_organization_0", R.layout.item_sso_organization);
      tagToLayoutId.put("layout/item_subheader_0", R.layout.item_subheader);
      tagToLayoutId.put("layout/item_unsupported_announcement_0", R.layout.item_unsupported_announcement);
      tagToLayoutId.put("layout/item_user_0", R.layout.item_user);
      tagToLayoutId.put("layout/item_user_filter_action_0", R.layout.item_user_filter_action);
      tagToLayoutId.put("layout/item_user_filter_entry_0", R.layout.item_user_filter_entry);
      tagToLayoutId.put("layout/item_vertical_loading_0", R.layout.item_vertical_loading);
      tagToLayoutId.put("layout/item_week_header_0", R.layout.item_week_header);
      tagToLayoutId.put("layout/latest_news_feed_article_item_0", R.layout.latest_news_feed_article_item);
      tagToLayoutId.put("layout/layout_shared_article_0", R.layout.layout_shared_article);
      tagToLayoutId.put("layout/news_feed_article_item_0", R.layout.news_feed_article_item);
      tagToLayoutId.put("layout/news_feed_page_fragment_0", R.layout.news_feed_page_fragment);
      tagToLayoutId.put("layout/nhsp_login_fragment_0", R.layout.nhsp_login_fragment);
      tagToLayoutId.put("layout/nhsp_timesheet_detail_activity_0", R.layout.nhsp_timesheet_detail_activity);
      tagToLayoutId.put("layout/nhsp_timesheet_query_activity_0", R.layout.nhsp_timesheet_query_activity);
      tagToLayoutId.put("layout/notification_badge_item_0", R.layout.notification_badge_item);
      tagToLayoutId.put("layout/profile_header_view_0", R.layout.profile_header_view);
      tagToLayoutId.put("layout/view_app_rating_bar_0", R.layout.view_app_rating_bar);
      tagToLayoutId.put("layout/view_article_search_empty_0", R.layout.view_article_search_empty);
      tagToLayoutId.put("layout/view_calendar_error_state_0", R.layout.view_calendar_error_state);
      tagToLayoutId.put("layout/view_chip_input_0", R.layout.view_chip_input);
      tagToLayoutId.put("layout/view_chip_input_expanded_view_0", R.layout.view_chip_input_expanded_view);
      tagToLayoutId.put("layout/view_collapsing_shift_card_0", R.layout.view_collapsing_shift_card);
      tagToLayoutId.put("layout/view_completed_daily_empty_0", R.layout.view_completed_daily_empty);
      tagToLayoutId.put("layout/view_contacts_empty_0", R.layout.view_contacts_empty);
      tagToLayoutId.put("layout/view_contractor_information_0", R.layout.view_contractor_information);
      tagToLayoutId.put("layout/view_conversations_empty_0", R.layout.view_conversations_empty);
      tagToLayoutId.put("layout/view_discover_card_0", R.layout.view_discover_card);
      tagToLayoutId.put("layout/view_discover_validate_email_state_0", R.layout.view_discover_validate_email_state);
      tagToLayoutId.put("layout/view_discover_validate_empty_state_0", R.layout.view_discover_validate_empty_state);
      tagToLayoutId.put("layout/view_discover_validate_no_result_state_0", R.layout.view_discover_validate_no_result_state);
      tagToLayoutId.put("layout/view_discover_validate_profile_state_0", R.layout.view_discover_validate_profile_state);
      tagToLayoutId.put("layout/view_email_edit_text_0", R.layout.view_email_edit_text);
      tagToLayoutId.put("layout/view_email_edit_text_with_padding_0", R.layout.view_email_edit_text_with_padding);
      tagToLayoutId.put("layout/view_employee_number_edit_text_0", R.layout.view_employee_number_edit_text);
      tagToLayoutId.put("layout/view_error_0", R.layout.view_error);
      tagToLayoutId.put("layout/view_favorites_empty_state_0", R.layout.view_favorites_empty_state);
      tagToLayoutId.put("layout/view_filter_and_search_toolbar_0", R.layout.view_filter_and_search_toolbar);
      tagToLayoutId.put("layout/view_filter_shift_type_0", R.layout.view_filter_shift_type);
      tagToLayoutId.put("layout/view_first_name_edit_text_0", R.layout.view_first_name_edit_text);
      tagToLayoutId.put("layout/view_general_error_placeholder_0", R.layout.view_general_error_placeholder);
      tagToLayoutId.put("layout/view_highlight_bubble_0", R.layout.view_highlight_bubble);
      tagToLayoutId.put("layout/view_hospital_empty_0", R.layout.view_hospital_empty);
      tagToLayoutId.put("layout/view_icon_input_0", R.layout.view_icon_input);
      tagToLayoutId.put("layout/view_last_name_edit_text_0", R.layout.view_last_name_edit_text);
      tagToLayoutId.put("layout/view_logout_progress_0", R.layout.view_logout_progress);
      tagToLayoutId.put("layout/view_messages_unverified_placeholder_0", R.layout.view_messages_unverified_placeholder);
      tagToLayoutId.put("layout/view_network_error_state_0", R.layout.view_network_error_state);
      tagToLayoutId.put("layout/view_nmc_number_edit_text_0", R.layout.view_nmc_number_edit_text);
      tagToLayoutId.put("layout/view_notification_center_empty_state_0", R.layout.view_notification_center_empty_state);
      tagToLayoutId.put("layout/view_offer_calendar_0", R.layout.view_offer_calendar);
      tagToLayoutId.put("layout/view_offer_daily_empty_placeholder_0", R.layout.view_offer_daily_empty_placeholder);
      tagToLayoutId.put("layout/view_offer_filter_empty_item_0", R.layout.view_offer_filter_empty_item);
      tagToLayoutId.put("layout/view_offer_message_0", R.layout.view_offer_message);
      tagToLayoutId.put("layout/view_offers_empty_state_0", R.layout.view_offers_empty_state);
      tagToLayoutId.put("layout/view_other_profile_action_buttons_0", R.layout.view_other_profile_action_buttons);
      tagToLayoutId.put("layout/view_password_edit_text_0", R.layout.view_password_edit_text);
      tagToLayoutId.put("layout/view_periodic_survey_question_0", R.layout.view_periodic_survey_question);
      tagToLayoutId.put("layout/view_phone_input_layout_0", R.layout.view_phone_input_layout);
      tagToLayoutId.put("layout/view_profile_action_buttons_0", R.layout.view_profile_action_buttons);
      tagToLayoutId.put("layout/view_profile_entry_0", R.layout.view_profile_entry);
      tagToLayoutId.put("layout/view_profile_entry_chip_0", R.layout.view_profile_entry_chip);
      tagToLayoutId.put("layout/view_rename_group_chat_0", R.layout.view_rename_group_chat);
      tagToLayoutId.put("layout/view_search_results_empty_state_0", R.layout.view_search_results_empty_state);
      tagToLayoutId.put("layout/view_section_title_header_0", R.layout.view_section_title_header);
      tagToLayoutId.put("layout/view_selector_empty_0", R.layout.view_selector_empty);
      tagToLayoutId.put("layout/view_server_internal_error_state_0", R.layout.view_server_internal_error_state);
      tagToLayoutId.put("layout/view_settings_content_0", R.layout.view_settings_content);
      tagToLayoutId.put("layout/view_shift_detail_empty_state_0", R.layout.view_shift_detail_empty_state);
      tagToLayoutId.put("layout/view_shifts_empty_state_0", R.layout.view_shifts_empty_state);
      tagToLayoutId.put("layout/view_state_layout_error_0", R.layout.view_state_layout_error);
      tagToLayoutId.put("layout/view_timesheet_declaration_0", R.layout.view_timesheet_declaration);
      tagToLayoutId.put("layout/view_timesheet_yours_empty_state_0", R.layout.view_timesheet_yours_empty_state);
      tagToLayoutId.put("layout/view_toolbar_edit_text_0", R.layout.view_toolbar_edit_text);
      tagToLayoutId.put("layout/view_toolbar_progress_button_0", R.layout.view_toolbar_progress_button);
      tagToLayoutId.put("layout/view_trust_edit_text_0", R.layout.view_trust_edit_text);
      tagToLayoutId.put("layout/view_trust_empty_0", R.layout.view_trust_empty);
      tagToLayoutId.put("layout/view_tutorial_0", R.layout.view_tutorial);
      tagToLayoutId.put("layout/view_tutorial_profile_0", R.layout.view_tutorial_profile);
      tagToLayoutId.put("layout/view_unread_tab_layout_0", R.layout.view_unread_tab_layout);
      tagToLayoutId.put("layout/view_user_filter_flex_summary_0", R.layout.view_user_filter_flex_summary);
      tagToLayoutId.put("layout/view_user_filter_summary_0", R.layout.view_user_filter_summary);
      // This is the last of the 224 entries, and the keys here line up one for one with the
      // layouts in layoutCodes. A layout added to one table but not the other gives either 0 from
      // getLayoutId or null from getDataBinder for an id this class could otherwise handle.
      tagToLayoutId.put("layout/view_user_name_edit_text_0", R.layout.view_user_name_edit_text);
    }
  }
}
