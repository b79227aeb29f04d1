package com.lorravio.gaming.battle.camera.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the snap text; the typed text goes back to the editor under the extra "text".
 */
public class SnapeTextActivity extends InterstitialAdActivity {

    public static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snape_text);

        final EditText etSnapText = findViewById(R.id.etSnapText);
        findViewById(R.id.btnSnapDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TEXT, etSnapText.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
