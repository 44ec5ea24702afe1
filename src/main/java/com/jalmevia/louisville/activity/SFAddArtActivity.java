/*
 * Lets the user pick a piece of art from a JSON object passed as the launching intent's "art"
 * string extra, listed in a pinned-header list through SFArtAdapter. A choice arrives as an
 * "art_adapter_selected" broadcast, whose receiver returns the chosen ID and category to the
 * caller with RESULT_OK and closes the activity. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jalmevia.louisville.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.jalmevia.louisville.R;
import com.jalmevia.louisville.adapters.SFArtAdapter;
import com.jalmevia.louisville.views.PinnedHeaderListView;

import org.json.JSONException;
import org.json.JSONObject;

public class SFAddArtActivity extends AppCompatActivity
{
    private Activity mActivity;
    private JSONObject _fanCamArtObject;
    /**
     * Copies the selected ID and category from the broadcast into the result intent under the same
     * extra keys.
     */
    private final BroadcastReceiver artSelectedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String artID = intent.getStringExtra("selectedArtID");
            String category = intent.getStringExtra("selectedArtCategory");
            Intent i = new Intent();
            i.putExtra("selectedArtID", artID);
            i.putExtra("selectedArtCategory", category);
            mActivity.setResult(RESULT_OK, i);
            mActivity.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_art);
        // Kept so the anonymous receiver can set the result on, and finish, this activity.
        mActivity = this;

        PinnedHeaderListView listView = findViewById(android.R.id.list);
        Toolbar toolbar = findViewById(R.id.toolbar);

        if(getIntent().hasExtra("art"))
        {
            try
            {
                // The extra must hold a JSON object string; a parse error is only logged, which
                // leaves the field null.
                _fanCamArtObject = new JSONObject(getIntent().getStringExtra("art"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        // A null here covers both a missing "art" extra and a parse failure.
        if(_fanCamArtObject == null)
        {
            Toast.makeText(mActivity.getBaseContext(), "A problem occurred loading your art. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            setResult(RESULT_CANCELED);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        IntentFilter filter = new IntentFilter();
        filter.addAction("art_adapter_selected");
        registerReceiver(artSelectedBroadcastReceiver, filter);

        SFArtAdapter adapter = new SFArtAdapter(mActivity, _fanCamArtObject);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        // Closes without setting a result, so the caller gets Android's default RESULT_CANCELED.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch(item.getItemId())
        {
            // The toolbar's up arrow, enabled in onCreate, closes the screen the same way as back.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onDestroy()
    {
        mActivity.unregisterReceiver(artSelectedBroadcastReceiver);
        super.onDestroy();
    }
}
