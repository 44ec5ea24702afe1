/*
 * Drives the art picker through Robolectric, checking the pinned header, the result returned after
 * a tap, and the cancelled exits.
 */
package com.jalmevia.louisville.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SFAddArtActivityTest
{
    /**
     * Passes the JSON text as the "art" extra and runs the activity through its setup lifecycle.
     */
    private static SFAddArtActivity start(String art)
    {
        return Robolectric.buildActivity(SFAddArtActivity.class, new Intent().putExtra("art", art)).setup().get();
    }

    @Test
    public void pinsHeadersAndReturnsTheTappedArt()
    {
        // Builds one category F with forty "Gold" items and a final empty item, enough rows to
        // scroll.
        SFAddArtActivity activity = start("{F:[" + "{id:f,name:Gold},".repeat(40) + "{}]}");
        ListView list = activity.findViewById(android.R.id.list);
        // Child 1 is the first item row under the F header at child 0.
        list.getChildAt(1).performClick();
        // Scrolling to row 20 puts an item row first, so the pinned F header is drawn over it.
        list.setSelection(20);
        // Runs the pending layout so the new selection takes effect before drawing.
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // The top-left pixel is grey only if the header, not the transparent item row, was painted
        // there.
        assertEquals(Color.LTGRAY, bitmap.getPixel(1, 1));
        assertEquals(SFAddArtActivity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("Gold f F", ((TextView)list.getChildAt(1)).getText() + " "
                + picked.getStringExtra("selectedArtID") + " " + picked.getStringExtra("selectedArtCategory"));
    }

    @Test
    public void closesCancelled()
    {
        // Starts with no "art" extra, then destroys the activity to check that it unregisters its
        // receivers.
        SFAddArtActivity missing = Robolectric.buildActivity(SFAddArtActivity.class).setup().destroy().get();
        assertEquals(0, shadowOf(missing.getApplication()).getRegisteredReceivers().size());
        assertEquals("A problem occurred loading your art. Please try again.", ShadowToast.getTextOfLatestToast());
        // An empty object loads no rows, and pressing back must still end with a cancelled result.
        SFAddArtActivity back = start("{}");
        back.onBackPressed();
        for(SFAddArtActivity activity : new SFAddArtActivity[] {missing, back})
        {
            assertTrue(activity.isFinishing());
            assertEquals(SFAddArtActivity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }
}
