/*
 * Inflates progress_dialog through the numbers in com.BRIMELOR.R and loads a drawable through
 * com.tt.R. The test passes only if those numbers name real resources in the app.
 */
package me.dorbevo.talk.android.phone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers fixed in com.BRIMELOR.R resolve to the app's resources of those names. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    @Test
    public void fixedNumbersResolve() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.BRIMELOR.R.layout.progress_dialog, null);
        // A wrong id would give null or a view of another type, so message must be a TextView and
        // progress must exist.
        assertTrue(v.findViewById(com.BRIMELOR.R.id.message) instanceof TextView);
        assertNotNull(v.findViewById(com.BRIMELOR.R.id.progress));
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(com.tt.R.drawable.icon_loading));
    }
}
