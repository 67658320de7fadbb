/*
 * Checks the text helper screens: WhatsApp direct-chat and profile links, sending a typed or blank
 * message, stored quick replies, emoji letter art, the text repeater and the country-code list.
 * Tests that expect a WhatsApp intent call installWhatsApp first. Tests that skip it check the
 * not-installed path, which shows a toast or a store-page dialog. Most results are read from the
 * started intent, the clipboard or the latest toast.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
    }

    @Test
    public void directChatOpensTheSendLinkInWhatsApp() {
        installWhatsApp();
        GBV_DirectChatActivity chat = open(GBV_DirectChatActivity.class);
        ((CountryCodePicker) chat.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        type(chat, R.id.etNum, "7700900123");
        type(chat, R.id.edt_input, "Hi & bye");
        tap(chat, R.id.btn_Chat);
        Intent intent = started(chat);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        // The message is URL-encoded, space as %20 and & as %26, so the ampersand cannot cut off
        // the text parameter.
        assertEquals("https://api.whatsapp.com/send?phone=447700900123&text=Hi%20%26%20bye", intent.getDataString());
    }

    @Test
    public void directChatWithoutWhatsAppOffersItsStorePage() {
        GBV_DirectChatActivity chat = open(GBV_DirectChatActivity.class);
        type(chat, R.id.etNum, "7700900123");
        type(chat, R.id.edt_input, "Hi");
        tap(chat, R.id.btn_Chat);
        // With WhatsApp absent, the send tap shows a dialog whose inst button starts the store
        // page for com.whatsapp.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.inst).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", started(chat).getDataString());
    }

    @Test
    public void directChatAsksForNumberThenMessage() {
        GBV_DirectChatActivity chat = open(GBV_DirectChatActivity.class);
        // The number is checked before the message, and no intent starts while either one is
        // empty.
        tap(chat, R.id.btn_Chat);
        assertEquals("Please Enter number", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.etNum, "7700900123");
        tap(chat, R.id.btn_Chat);
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        assertNull(started(chat));
    }

    @Test
    public void searchProfileOpensTheLinkWithoutText() {
        GBV_SearchProfileActivity search = open(GBV_SearchProfileActivity.class);
        tap(search, R.id.btn_Chat);
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        ((CountryCodePicker) search.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        type(search, R.id.etNum, "9876543210");
        tap(search, R.id.btn_Chat);
        // Profile search builds the same send link with no text parameter: code 91 followed by the
        // ten digits.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", started(search).getDataString());
        tap(search, R.id.back);
        assertTrue("back, through the back ad", search.isFinishing());
    }

    @Test
    public void messageIsSharedToWhatsAppThroughAChooser() {
        GBV_MessActivity mess = open(GBV_MessActivity.class);
        type(mess, R.id.edt_input, "See you");
        tap(mess, R.id.btn_send);
        // This first send runs before installWhatsApp, so only the not-installed toast appears;
        // the same tap after installing starts the send.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        tap(mess, R.id.btn_send);
        // As the test name says, the send goes through a chooser; target reads the inner intent
        // aimed at com.whatsapp.
        Intent send = target(started(mess));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("See you", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void blankMessageSendsAnInvisibleCharacter() {
        installWhatsApp();
        GBV_BlankMessActivity blank = open(GBV_BlankMessActivity.class);
        tap(blank, R.id.btn_send);
        Intent send = target(started(blank));
        assertEquals("com.whatsapp", send.getPackage());
        // U+2800, the Braille blank pattern, is sent when nothing is typed; it shows as empty but
        // is not a whitespace character.
        assertEquals("\u2800", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quickRepliesListFixedAndStoredRepliesAndSendOnTap() {
        GBV_QuickReplyActivity replies = open(GBV_QuickReplyActivity.class);
        RecyclerView list = replies.findViewById(R.id.recycler_view);
        // Ten fixed replies are listed before any reply is added.
        assertEquals(10, list.getAdapter().getItemCount());

        tap(replies, R.id.create_floatingactionbutton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("On my way");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button appends the typed reply, which raises the count to 11.
        assertEquals(11, list.getAdapter().getItemCount());

        // A second, freshly opened activity also lists 11, so the added reply is stored beyond the
        // first activity's lifetime.
        GBV_QuickReplyActivity again = open(GBV_QuickReplyActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        assertEquals(11, list2.getAdapter().getItemCount());
        list2.measure(0, 0);
        // A tall layout lets the RecyclerView bind all eleven rows, so child 10, the added reply,
        // exists to read and tap.
        list2.layout(0, 0, 1080, 5000);
        assertEquals("On my way", text(list2.getChildAt(10), R.id.reply_text));
        installWhatsApp();
        // Tapping a reply row starts the WhatsApp send directly, read here without target, with
        // the reply as the text.
        list2.getChildAt(10).performClick();
        Intent send = started(again);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("On my way", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addReplyDialogSurvivesATurnAndStillAddsTheReply() {
        org.robolectric.android.controller.ActivityController<GBV_QuickReplyActivity> controller =
                org.robolectric.Robolectric.buildActivity(GBV_QuickReplyActivity.class).setup();
        tap(controller.get(), R.id.create_floatingactionbutton);
        // Recreating the activity acts like a rotation; the dialog must be showing again, and its
        // positive button must add to the new activity's list.
        controller.recreate();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("On my way");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(11, ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void textToEmojiDrawsArtCopiesSharesAndClears() {
        installWhatsApp();
        GBV_TextToEmojiActivity emoji = open(GBV_TextToEmojiActivity.class);
        type(emoji, R.id.pickemo, "\uD83D\uDE00");
        tap(emoji, R.id.setEmo);
        assertEquals("\uD83D\uDE00", text(emoji, R.id.pickedemo));
        type(emoji, R.id.inputEditText, "I");
        tap(emoji, R.id.Art);
        // Each character becomes a block of rows, with leading spaces placing the emoji in its
        // column. The output starts with one newline and every block ends with three. "I" is a
        // five-wide bar, three centred stems and another bar.
        String art = "\n" + String.join("\n", "\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00",
                "  \uD83D\uDE00", "  \uD83D\uDE00", "  \uD83D\uDE00",
                "\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00") + "\n\n\n";
        assertEquals(art, text(emoji, R.id.text_TV));

        tap(emoji, R.id.Copy);
        ClipboardManager clipboard = (ClipboardManager) emoji.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(art, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        tap(emoji, R.id.shareastxt);
        assertEquals(art, target(started(emoji)).getStringExtra(Intent.EXTRA_TEXT));

        // onClickR with a null view clears both the art output and the input box.
        emoji.onClickR(null);
        assertEquals("", text(emoji, R.id.text_TV));
        assertEquals("", text(emoji, R.id.inputEditText));
    }

    @Test
    public void emojiArtPicksSmallLettersDigitsQuestionAndEmoticonFiles() {
        GBV_TextToEmojiActivity emoji = open(GBV_TextToEmojiActivity.class);
        type(emoji, R.id.pickemo, "\u2764");
        tap(emoji, R.id.setEmo);
        type(emoji, R.id.inputEditText, "i1?:)");
        tap(emoji, R.id.Art);
        String heart = "\u2764";
        // Small i, the digit 1, "?" and the ":)" pair each give their own block. ":)" is converted
        // as one emoticon, and empty strings stand for blank rows.
        String expected = "\n"
                + String.join("\n", heart.repeat(5), "  " + heart, heart.repeat(5)) + "\n\n\n"
                + String.join("\n", "  " + heart, " " + heart + heart, "  " + heart, "  " + heart, " " + heart.repeat(3)) + "\n\n\n"
                + String.join("\n", " " + heart.repeat(3), heart + "   " + heart, "  " + heart + heart, "", "  " + heart) + "\n\n\n"
                + String.join("\n", " " + heart + "   " + heart, "", heart + "     " + heart, " " + heart.repeat(5)) + "\n\n\n";
        assertEquals(expected, text(emoji, R.id.text_TV));
        type(emoji, R.id.pickemo, "abc");
        tap(emoji, R.id.setEmo);
        // Plain letters are rejected as the picked emoji and leave a toast.
        assertEquals("Please choose a emoji", ShadowToast.getTextOfLatestToast());

        type(emoji, R.id.pickemo, "$" + heart);
        tap(emoji, R.id.setEmo);
        type(emoji, R.id.inputEditText, "?");
        tap(emoji, R.id.Art);
        // A pick of "$" plus the heart is accepted, and every heart in the pattern is replaced by
        // the whole two-character pick.
        assertEquals(("\n" + String.join("\n", " " + heart.repeat(3), heart + "   " + heart, "  " + heart + heart, "", "  " + heart) + "\n\n\n")
                .replace(heart, "$" + heart), text(emoji, R.id.text_TV));
    }

    @Test
    public void aTrailingColonDoesNotDropTheNextConversionsFirstLetter() {
        GBV_TextToEmojiActivity emoji = open(GBV_TextToEmojiActivity.class);
        type(emoji, R.id.inputEditText, "I");
        tap(emoji, R.id.Art);
        String art = text(emoji, R.id.text_TV);
        type(emoji, R.id.inputEditText, "A:");
        tap(emoji, R.id.Art);
        type(emoji, R.id.inputEditText, "I");
        tap(emoji, R.id.Art);
        // Converting "A:" ends on a lone colon. The next conversion of "I" must still match the
        // first one, so nothing left from that colon may drop its letter.
        assertEquals(art, text(emoji, R.id.text_TV));
    }

    @Test
    public void textRepeaterRepeatsOnNewLinesCopiesSharesAndClears() {
        installWhatsApp();
        GBV_TextReapeaterActivity repeater = open(GBV_TextReapeaterActivity.class);
        type(repeater, R.id.editText_data, "ab");
        type(repeater, R.id.editText_limit, "x");
        // A non-numeric limit of "x" is refused with a toast before anything is repeated.
        repeater.onClickG(null);
        assertEquals("Please Enter All Requirement", ShadowToast.getTextOfLatestToast());

        type(repeater, R.id.editText_limit, "3");
        tap(repeater, R.id.newLine);
        // With newLine checked and a limit of 3, the copies are joined with "\n" and have no
        // trailing break.
        repeater.onClickG(null);
        assertEquals("ab\nab\nab", text(repeater, R.id.textView));

        tap(repeater, R.id.button_copy);
        ClipboardManager clipboard = (ClipboardManager) repeater.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab\nab\nab", clipboard.getText().toString());
        tap(repeater, R.id.button_share);
        assertEquals("ab\nab\nab", target(started(repeater)).getStringExtra(Intent.EXTRA_TEXT));
        // Clear empties the output and also unchecks newLine.
        repeater.onClickR(null);
        assertEquals("", text(repeater, R.id.textView));
        assertTrue(!((android.widget.CheckBox) repeater.findViewById(R.id.newLine)).isChecked());
    }

    @Test
    public void countryCodesListTheAsset() {
        GBV_CountryCodeSelectionActivity codes = open(GBV_CountryCodeSelectionActivity.class);
        RecyclerView list = codes.findViewById(R.id.recyclerview);
        // The country asset holds 26 entries; the first bound row is Argentina with dial code +54.
        assertEquals(26, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("Argentina", text(list.getChildAt(0), R.id.country_name));
        assertEquals("+54", text(list.getChildAt(0), R.id.dial_code));
    }
}
