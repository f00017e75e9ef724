/*
 * Shows the comments handed to it in its arguments: onCreateView inflates the comment layout, then
 * onViewCreated turns each Comment into a horizontal row of two text views and appends it to the
 * comments container.
 */
package com.belvovia.ukraine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

public class CommentDialog extends AppCompatDialogFragment {
    LinearLayout commentLayout;
    EditText editText;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With viewGroup non-null, inflate attaches the layout to it and returns viewGroup itself
        // rather than the inflated layout.
        return layoutInflater.inflate(R.layout.comment_layout, viewGroup);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.commentLayout = view.findViewById(R.id.commentsLayout);
        this.editText = view.findViewById(R.id.comment_et);
        // The list comes in the arguments that InfoDialogFrag sets under "comments".
        for (Comment comment : getArguments().<Comment>getParcelableArrayList("comments")) {
            // Rows are built with the activity as context and default layout parameters, one per
            // comment, in list order.
            LinearLayout linearLayout = new LinearLayout(getActivity());
            TextView textView = new TextView(getActivity());
            textView.setText(comment.getComment());
            TextView textView2 = new TextView(getActivity());
            textView2.setText(comment.getCommenter());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Adding the commenter view first places the name to the left of the comment text.
            linearLayout.addView(textView2);
            linearLayout.addView(textView);
            this.commentLayout.addView(linearLayout);
        }
    }
}
