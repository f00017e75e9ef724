/*
 * Shows a rate-the-app prompt in a transparent window. The negative button only dismisses the
 * dialog. The positive button first calls RatingListener.rating and then dismisses. The listener
 * is supplied through setRatingListener before the user can tap.
 */
package com.belvovia.ukraine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;

public class RateMeDialog extends AppCompatDialogFragment {
    AppCompatButton positive;
    AppCompatButton negative;
    RatingListener ratingListener;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rateme_dialog, container);

    }

    public void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the window background so only the layout's own shapes show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        positive = view.findViewById(R.id.button_positive);
        negative = view.findViewById(R.id.button_negative);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateMeDialog.this.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the fragment is still attached.
                ratingListener.rating();
                RateMeDialog.this.dismiss();
            }
        });

    }

    public interface RatingListener {
        public void rating();
    }
}
