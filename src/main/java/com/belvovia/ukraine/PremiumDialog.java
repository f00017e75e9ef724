/*
 * Shows a premium subscription offer. Callers should call setIsRussian and setSubscribeListener
 * before the dialog is shown, because onViewCreated reads isRussian only once while building the
 * view. Tapping subscribe forwards to the listener and then dismisses the dialog.
 */
package com.belvovia.ukraine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

public class PremiumDialog extends AppCompatDialogFragment {
    Button subscribe;
    SubscribeListener subscribeListener;
    /**
     * When false, the layout's own texts are kept.
     */
    boolean isRussian = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.premium_dialog, container);

    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void setIsRussian(boolean isRussian) {
        this.isRussian = isRussian;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribe = view.findViewById(R.id.subscribe);

        // Replaces the title, the two feature lines and the button label with fixed Russian
        // strings.
        if (isRussian) {
            TextView title = view.findViewById(R.id.title);
            TextView first = view.findViewById(R.id.first);
            TextView second = view.findViewById(R.id.second);

            title.setText("Купить Премиум");
            first.setText("Получите доступ к хронологии с более чем 15 000 исторических инцидентов");
            second.setText("Удалить всю рекламу");
            subscribe.setText("Подпишитесь на $1.99");
        }

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (PremiumDialog.this.subscribeListener != null) {
                    PremiumDialog.this.subscribeListener.onSubscribeClick();
                    PremiumDialog.this.dismiss();
                }
            }
        });

    }

    public interface SubscribeListener {
        public void onSubscribeClick();
    }
}
