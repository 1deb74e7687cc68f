package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the soft token number of one position (extras "token" and "miriposition") until it is
 * left; a newer number for that position replaces it.
 */
public class TokenDisplayActivity extends Activity implements DisplayView {
    public TextView tokenView;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tokenView = new TextView(this);
        tokenView.setGravity(Gravity.CENTER);
        tokenView.setTextSize(32);
        setContentView(tokenView);
        position = getIntent().getIntExtra("miriposition", 1);
        AppUtil.callbacks.put(position, this);
        showToken(getIntent().getStringExtra("token"));
    }

    @Override
    protected void onDestroy() {
        AppUtil.callbacks.remove(position);
        super.onDestroy();
    }

    @Override
    public void showToken(String token) {
        tokenView.setText(token);
    }
}
