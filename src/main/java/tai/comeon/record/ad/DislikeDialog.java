/*
 * Shows the ad's filter words as a plain one-line list inside the SDK's dislike dialog. A click
 * hands the picked word to the select callback, if one is set, and then closes the dialog.
 */
package tai.comeon.record.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad's filter words; picking one reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private final List<FilterWord> words;
    private SelectCallback selectCallback;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        // The list is taken once, at construction, and is reused unchanged by the click handler.
        words = dislikeInfo.getFilterWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Names are added in the same order as words, so a clicked position indexes straight back
        // into words.
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (selectCallback != null) {
                selectCallback.onSelected(words.get(position));
            }
            // Runs whether or not a callback was set, so a click always closes the dialog.
            dismiss();
        });
        setContentView(listView);
    }

    /**
     * The field is read on each click, so the callback may be set at any time before the user
     * picks a word.
     */
    public void setSelectCallback(SelectCallback callback) {
        selectCallback = callback;
    }

    public void setDismissCallback(DismissCallback callback) {
    }

    public interface SelectCallback {
        void onSelected(FilterWord filterWord);
    }

    public interface DismissCallback {
    }
}
