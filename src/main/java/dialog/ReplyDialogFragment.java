package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_QuickReplyActivity;

import data.ReplyRepository;
import model.ReplyItem;

/**
 * Asks for a reply's text, stores it and hands it to the listener. The given reply, if any, is the
 * one filled in.
 */
public class ReplyDialogFragment extends DialogFragment {
    private GBV_QuickReplyActivity.OnReplyAddedListener listener;
    private ReplyItem reply;

    public static ReplyDialogFragment newInstance(GBV_QuickReplyActivity.OnReplyAddedListener listener, ReplyItem reply) {
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        fragment.listener = listener;
        fragment.reply = reply;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment recreated after a turn has neither: it starts a new reply for the new screen.
        if (reply == null) {
            reply = new ReplyItem();
        }
        if (listener == null) {
            listener = ((GBV_QuickReplyActivity) requireActivity()).adapter::addItem;
        }
        EditText input = new EditText(requireContext());
        input.setId(android.R.id.edit);
        input.setHint("Type your reply");
        input.setText(reply.getText());
        return new AlertDialog.Builder(requireContext())
                .setTitle("Add Reply")
                .setView(input)
                .setPositiveButton("Save", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        reply.setText(text);
                        new ReplyRepository(requireContext()).addReply(reply);
                        listener.onReplyAdded(reply);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
