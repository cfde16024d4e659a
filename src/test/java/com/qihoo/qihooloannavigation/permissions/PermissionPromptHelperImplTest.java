/*
 * Checks which permission explanations the prompt helper shows and that a shown one is not shown
 * again. Permissions with a description map to Permission2ApplyDesc entries, and permissions that
 * share a description collapse into a single entry. Marks made by `markPrompted` live in
 * preferences, so a fresh helper still sees them.
 */
package com.qihoo.qihooloannavigation.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.qihoo.qihooloannavigation.utils.PrefHelperImpl;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptHelperImplTest {
    /**
     * Each call builds a new helper over a new PrefHelperImpl on the application context, much as
     * after a restart. Helpers share nothing except the stored preferences.
     */
    private PermissionPromptHelperImpl newHelper() {
        PermissionPromptHelperImpl helper = new PermissionPromptHelperImpl();
        helper.setPrefHelper(new PrefHelperImpl(RuntimeEnvironment.getApplication()));
        return helper;
    }

    @Test
    public void describedPermissionsArePromptedOnceEvenAfterRestart() {
        List<String> asked = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.SEND_SMS);
        List<Permission2ApplyDesc> toPrompt = newHelper().getPermissionsToPrompt(asked);
        // the two location permissions share one text; SEND_SMS has none
        assertEquals(Arrays.asList(Permission2ApplyDesc.Position, Permission2ApplyDesc.Camera), toPrompt);

        // This instance only marks CAMERA. The next instance still lists Position because no
        // location permission was marked.
        newHelper().markPrompted(Arrays.asList(Manifest.permission.CAMERA));
        List<Permission2ApplyDesc> again = newHelper().getPermissionsToPrompt(asked);
        assertEquals(Arrays.asList(Permission2ApplyDesc.Position), again);
    }
}
