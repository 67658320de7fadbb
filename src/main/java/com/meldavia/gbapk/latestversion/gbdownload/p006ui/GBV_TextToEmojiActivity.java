/*
 * Turns the typed text into stacked art: each input character picks a text asset, the asset's '*'
 * marks become the emoji held in selectedEmoji, and the pieces go onto outputText with blank lines
 * between them. onCreate binds the views and wires four buttons. Art runs the conversion. setEmo
 * checks an emoji and stores it for every later conversion. Copy and share do nothing but show a
 * toast while outputText is empty. Back finishes only through the interstitial callback, and
 * onResume preloads an interstitial each time the screen returns.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns typed text into multi-line art read from asset files, with every '*' in an asset replaced
 * by the chosen emoji. charIndex and skipNextChar are fields, cleared when each conversion starts.
 */
public class GBV_TextToEmojiActivity extends androidx.appcompat.app.AppCompatActivity {
    private LinearLayout artButton;
    public EditText outputText;
    public EditText inputText;
    /**
     * Snapshot of inputText taken at the start of each conversion; the loop works on this copy,
     * not on the live field.
     */
    public String inputValue;
    /**
     * Holds the piece for the current character and is reset to "" before each one, so a failed
     * asset read still appends the two newlines. Copy uses it as the clip label.
     */
    public String convertedText;
    public EditText emojiInput;
    /**
     * Its text is what replaces each '*'. Only the setEmo button changes it, after its check
     * passes, so until then conversions use whatever the view already shows.
     */
    public TextView selectedEmoji;
    private LinearLayout setEmojiButton;
    private ImageView copyButton;
    private LinearLayout shareButton;
    /**
     * Incremented before a character is handled, so during a pass it equals the index of the next
     * character; the ':' branch relies on this to look ahead.
     */
    public int charIndex;
    /**
     * Set by the ':' branch so that the following pass consumes the selector character without
     * rendering it.
     */
    public boolean skipNextChar;

    /**
     * getCurrentFocus() may return null when no view has focus; the exception that follows is
     * swallowed, so callers need no check.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * finish() is called only from the AdCallback given to showWithInterval, together with the
     * launcher icon and innerClickCount, so the activity stays open until that callback runs.
     */
    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_TextToEmojiActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * Clears output, input and emoji fields, but leaves selectedEmoji as it is.
     */
    public void onClickR(View view) {
        this.outputText.setText("");
        this.inputText.setText("");
        this.emojiInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_texttoemoji);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        getPackageManager();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back arrow through the same ad-gated path as the system
                // back key.
                GBV_TextToEmojiActivity.this.onBackPressed();
            }
        });
        this.artButton = (LinearLayout) findViewById(R.id.Art);
        this.outputText = (EditText) findViewById(R.id.text_TV);
        this.inputText = (EditText) findViewById(R.id.inputEditText);
        this.emojiInput = (EditText) findViewById(R.id.pickemo);
        this.selectedEmoji = (TextView) findViewById(R.id.pickedemo);
        this.setEmojiButton = (LinearLayout) findViewById(R.id.setEmo);
        this.copyButton = (ImageView) findViewById(R.id.Copy);
        this.shareButton = (LinearLayout) findViewById(R.id.shareastxt);
        this.skipNextChar = false;
        this.artButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GBV_TextToEmojiActivity.this.charIndex = 0;
                GBV_TextToEmojiActivity.this.skipNextChar = false;
                GBV_TextToEmojiActivity.this.inputValue = GBV_TextToEmojiActivity.this.inputText.getText().toString();
                // Empty input returns before outputText is touched, so the previous result stays
                // visible.
                if (GBV_TextToEmojiActivity.this.inputValue.isEmpty()) {
                    Toast.makeText(GBV_TextToEmojiActivity.this.getApplicationContext(), "Please input some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces rather than extends earlier output, and starts the new output with a
                // newline.
                GBV_TextToEmojiActivity.this.outputText.setText("\n");
                char[] chars = GBV_TextToEmojiActivity.this.inputValue.toCharArray();
                for (char character : chars) {
                    // Example: for ":)", the first pass sees ':' with charIndex 1, so chars[1]
                    // (')') picks the file "emo).txt". The next pass only clears skipNextChar.
                    GBV_TextToEmojiActivity.this.charIndex++;
                    GBV_TextToEmojiActivity.this.convertedText = "";
                    if (GBV_TextToEmojiActivity.this.skipNextChar) {
                        // This pass renders nothing and appends nothing, not even blank lines.
                        GBV_TextToEmojiActivity.this.skipNextChar = false;
                    } else {
                        // '?' is handled here only; the else-chain below is for every other
                        // character.
                        if (character == '?') {
                            try {
                                InputStream is = GBV_TextToEmojiActivity.this.getAssets().open("ques.txt");
                                // The buffer is sized from available() and filled by one read
                                // call. The same pattern repeats in every branch.
                                byte[] buffer = new byte[is.available()];
                                is.read(buffer);
                                is.close();
                                // Each '*' becomes the emoji, taken literally.
                                GBV_TextToEmojiActivity.this.convertedText = new String(buffer).replace("*", GBV_TextToEmojiActivity.this.selectedEmoji.getText().toString());
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            // Appended even when the read failed; convertedText is then "", so
                            // only the blank lines are added.
                            GBV_TextToEmojiActivity.this.outputText.append(GBV_TextToEmojiActivity.this.convertedText + "\n\n");
                        } else if (character == ':') {
                            // the character after ':' selects the emoticon file and is skipped afterwards
                            try {
                                // Guards a ':' at the end of the input. Example: "ab:" gives
                                // charIndex 3, equal to the length, so no file is opened and only
                                // the blank lines are appended.
                                if (GBV_TextToEmojiActivity.this.charIndex < chars.length) {
                                    InputStream is2 = GBV_TextToEmojiActivity.this.getAssets().open("emo" + chars[GBV_TextToEmojiActivity.this.charIndex] + ".txt");
                                    byte[] buffer2 = new byte[is2.available()];
                                    is2.read(buffer2);
                                    is2.close();
                                    GBV_TextToEmojiActivity.this.convertedText = new String(buffer2).replace("*", GBV_TextToEmojiActivity.this.selectedEmoji.getText().toString());
                                }
                            } catch (IOException ex2) {
                                ex2.printStackTrace();
                            }
                            GBV_TextToEmojiActivity.this.outputText.append(GBV_TextToEmojiActivity.this.convertedText + "\n\n");
                            // Cleared after appending, so the copy label becomes "" if ':' is the
                            // last thing processed.
                            GBV_TextToEmojiActivity.this.convertedText = "";
                            // Set even when no selector existed; the loop then simply ends.
                            GBV_TextToEmojiActivity.this.skipNextChar = true;
                        } else if (character == (character & 95) || Character.isDigit(character)) {
                            // characters unchanged by clearing bit 0x20 (such as upper-case letters) and digits
                            try {
                                // The asset is named by the character itself, e.g. 'A' opens
                                // "A.txt". The digit test above is needed because '5' (53) & 95 is
                                // 21. Lower-case 'a' (97) & 95 is 65, so 'a' fails the test and
                                // goes to the last branch.
                                InputStream is3 = GBV_TextToEmojiActivity.this.getAssets().open(character + ".txt");
                                byte[] buffer3 = new byte[is3.available()];
                                is3.read(buffer3);
                                is3.close();
                                GBV_TextToEmojiActivity.this.convertedText = new String(buffer3).replace("*", GBV_TextToEmojiActivity.this.selectedEmoji.getText().toString());
                            } catch (IOException ex22) {
                                ex22.printStackTrace();
                            }
                            GBV_TextToEmojiActivity.this.outputText.append(GBV_TextToEmojiActivity.this.convertedText + "\n\n");
                        } else {
                            try {
                                // Every other character gets the "sml" prefix, e.g. 'a' opens
                                // "smla.txt". A space (32, and 32 & 95 is 0) opens "sml .txt".
                                InputStream is4 = GBV_TextToEmojiActivity.this.getAssets().open("sml" + character + ".txt");
                                byte[] buffer4 = new byte[is4.available()];
                                is4.read(buffer4);
                                is4.close();
                                GBV_TextToEmojiActivity.this.convertedText = new String(buffer4).replace("*", GBV_TextToEmojiActivity.this.selectedEmoji.getText().toString());
                            } catch (IOException ex222) {
                                ex222.printStackTrace();
                            }
                            GBV_TextToEmojiActivity.this.outputText.append(GBV_TextToEmojiActivity.this.convertedText + "\n\n");
                        }
                    }
                }
                // Runs once after the loop, whatever the branches did.
                GBV_TextToEmojiActivity.this.hideKeyboard();
            }
        });
        this.setEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emoji = GBV_TextToEmojiActivity.this.emojiInput.getText().toString();
                // Rejects empty input and input made only of ASCII code points 0 to 127, so plain
                // letters cannot become the fill. Anything with at least one non-ASCII character,
                // e.g. "a😀", passes and is stored whole.
                if (emoji.isEmpty() || emoji.matches("[\\x00-\\x7F]+")) {
                    Toast.makeText(GBV_TextToEmojiActivity.this.getApplicationContext(), "Please choose a emoji", Toast.LENGTH_SHORT).show();
                } else {
                    GBV_TextToEmojiActivity.this.selectedEmoji.setText(emoji);
                }
                // The keyboard is hidden whether or not the emoji was accepted.
                GBV_TextToEmojiActivity.this.hideKeyboard();
            }
        });
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GBV_TextToEmojiActivity.this.outputText.getText().toString().isEmpty()) {
                    Toast.makeText(GBV_TextToEmojiActivity.this.getApplicationContext(), "First convert something", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ClipboardManager) GBV_TextToEmojiActivity.this.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(GBV_TextToEmojiActivity.this.convertedText, GBV_TextToEmojiActivity.this.outputText.getText().toString()));
                Toast.makeText(GBV_TextToEmojiActivity.this.getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager pm = GBV_TextToEmojiActivity.this.getPackageManager();
                try {
                    if (GBV_TextToEmojiActivity.this.outputText.getText().toString().isEmpty()) {
                        Toast.makeText(GBV_TextToEmojiActivity.this.getApplicationContext(), "First convert something", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    // Serves only as a presence check. If the package is missing,
                    // NameNotFoundException jumps to the catch and nothing is started. The
                    // empty-output return above happens inside the try but exits normally.
                    pm.getPackageInfo("com.whatsapp", 0);
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, GBV_TextToEmojiActivity.this.outputText.getText().toString());
                    // setPackage limits the chooser to that one package.
                    GBV_TextToEmojiActivity.this.startActivity(Intent.createChooser(waIntent, "Share with"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(GBV_TextToEmojiActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads on every resume so an ad can be ready when back is pressed.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
