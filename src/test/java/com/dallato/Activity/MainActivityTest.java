/*
 * Robolectric tests that drive MainActivity as a user would and check which screen it starts and
 * with which extras. The helpers build a launch intent with marker extras, start the home screen,
 * act on a view, menu item or list row, then read the next intent from the activity's shadow.
 * Assertions then compare the started component and extras. Each case starts fresh activities,
 * because many actions finish the home screen. Other cases cover filtering by photo count, state
 * restored through recreate, back handling, the exit dialog, the interstitial, the permission
 * request and getBytes.
 */
package com.dallato.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallato.model.TemplateItem;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected data of every store view intent, and also the tail of the share text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.dallato.Activity";
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    /**
     * Order matters: requestedPermissions is compared with this array position by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Index-aligned with SLOT_KEYS: tile i must send the marker SLOT_KEYS[i]; the same holds for
     * DOUBLE_TILES.
     */
    private static final int[] SINGLE_TILES = {R.id.bollyfrstimg, R.id.bollyscndimg, R.id.bollythirdimg, R.id.bollyfrthimg};
    private static final int[] DOUBLE_TILES = {R.id.bollydoublefirstimg, R.id.bollydoublescndimg, R.id.bollydoublethirdimg, R.id.bollydoublefrthimg};
    private static final String[] SLOT_KEYS = {"cfrst", "cscnd", "cthrd", "cfrth"};

    /**
     * An intent carrying each given key as a marker extra, "extra", as the other screens send.
     */
    private static Intent launch(String... markers) {
        Intent intent = new Intent();
        // Keys and values are not paired: launch("singlechangeimg", "extra") adds two keys, and
        // "extra" itself becomes a key whose value is "extra".
        for (String marker : markers) {
            intent.putExtra(marker, "extra");
        }
        return intent;
    }

    /**
     * Starts the home screen and drops the permission request it starts, so that the next started
     * activity is the one a test causes.
     */
    private static MainActivity start(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views, lists and
        // click handlers exist before any test acts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static Intent click(MainActivity home, int id) {
        // performClick runs the handler at once; getNextStartedActivity then takes the oldest
        // queued intent, or null if nothing was started.
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent clickTemplate(MainActivity home, int list, int position) {
        RecyclerView recyclerView = home.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; all
        // four rows are on screen after setup, as the launcher test checks.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent navigate(MainActivity home, int item) {
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        // Flags 0 runs the item's selection handler as if the drawer item were tapped.
        navigationView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Checks the started screen and that each marker is present as "extra".
     */
    private static void assertOpens(Intent intent, Class<?> screen, String... markers) {
        // Compares class names; an intent without a component, such as a view or share intent,
        // would throw NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (String marker : markers) {
            // The marker is the failure message, so a failed check names the missing key.
            assertEquals(marker, "extra", intent.getStringExtra(marker));
        }
    }

    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static void assertShare(Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Hey, check out this app: " + STORE, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launcherOpensHomeShowingEveryTemplate() {
        // setup() runs the launcher's onCreate, which queues the home intent and finishes.
        Launcher_Activity launcher = Robolectric.buildActivity(Launcher_Activity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertOpens(intent, MainActivity.class);
        assertTrue(launcher.isFinishing());

        // Reuses the launcher's own intent, so the home screen starts with exactly what the
        // launcher sends.
        MainActivity home = start(intent);
        RecyclerView single = home.findViewById(R.id.singlerecycle);
        RecyclerView doubles = home.findViewById(R.id.doublerecycle);
        assertEquals(4, home.singleTemplates.size());
        assertEquals(4, home.doubleTemplates.size());
        // getChildCount counts laid-out rows, so it matches the list size only while every preview
        // fits on screen.
        assertEquals(home.singleTemplates.size(), single.getChildCount());
        assertEquals(home.doubleTemplates.size(), doubles.getChildCount());
    }

    @Test
    public void photoCountFilterKeepsMatchingTemplatesAndSavedValuesComeBack() {
        Bundle saved = new Bundle();
        // With a count of 2, the single previews holding 1, 2, 1 and 2 photos leave two, and the
        // doubles holding 2, 4, 2 and 4 photos leave two.
        saved.putInt("mImageInTemplateCount", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup(saved);
        MainActivity home = controller.get();
        assertEquals(2, home.filteredSingleTemplates.size());
        assertEquals(2, home.filteredDoubleTemplates.size());
        for (TemplateItem template : home.filteredSingleTemplates) {
            assertEquals(2, template.getPhotoItemList().size());
        }
        for (TemplateItem template : home.filteredDoubleTemplates) {
            assertEquals(2, template.getPhotoItemList().size());
        }
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.doublerecycle)).getChildCount());

        // recreate saves instance state and builds a new activity, so these values return only
        // through the saved bundle; imageInTemplateCount returns as the 2 given at setup.
        home.headerMode = 3;
        home.marginsFixed = true;
        home.selectedTemplateIndex = 1;
        home = controller.recreate().get();
        assertEquals(3, home.headerMode);
        assertTrue(home.marginsFixed);
        assertEquals(2, home.imageInTemplateCount);
        assertEquals(1, home.selectedTemplateIndex);
    }

    /**
     * Clicks the fourth template of the list, then the second with a filter for its photo count.
     * Both are the second template holding that many photos.
     */
    private static void assertTemplateClick(int list, String marker, int photos) {
        ArrayList<String> imagePaths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg"));
        // Unfiltered position 3 is single_4 (two photos) or double_4 (four); each is the second
        // template with that count, after single_2 or double_2, hence index 1.
        Intent intent = clickTemplate(start(launch().putStringArrayListExtra("imagePaths", imagePaths)), list, 3);
        assertOpens(intent, TemplateDetailActivity.class, marker);
        assertEquals(photos, intent.getIntExtra("imageCount", 0));
        assertEquals(photos, intent.getIntExtra("imageInTemplateCount", 0));
        assertEquals(1, intent.getIntExtra("selectedTemplateIndex", -1));
        // The picked image paths are passed on unchanged.
        assertEquals(imagePaths, intent.getStringArrayListExtra("imagePaths"));

        Bundle saved = new Bundle();
        saved.putInt("mImageInTemplateCount", photos);
        // Built from an empty intent, so only the saved filter shapes the lists; filtered position
        // 1 is the same template as unfiltered position 3.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup(saved).get();
        intent = clickTemplate(home, list, 1);
        assertEquals(photos, intent.getIntExtra("imageInTemplateCount", 0));
        assertEquals(1, intent.getIntExtra("selectedTemplateIndex", -1));
        // A template click also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void singleTemplateClickOpensDetail() {
        assertTemplateClick(R.id.singlerecycle, "singlefront", 2);
    }

    @Test
    public void doubleTemplateClickOpensDetail() {
        assertTemplateClick(R.id.doublerecycle, "doublefront", 4);
    }

    @Test
    public void singleTilesOpenFramesWithTheirSlot() {
        // Each pass starts a new home screen, since a tile click finishes it.
        for (int i = 0; i < SINGLE_TILES.length; i++) {
            MainActivity home = start(launch());
            assertOpens(click(home, SINGLE_TILES[i]), Bgwithframes_activity.class, SLOT_KEYS[i], "singleframe");
            assertTrue(home.isFinishing());

            // The single change-image mode forwards both marker keys together with BitmapImage and
            // pos.
            Intent intent = click(start(launch("singlechangeimg", "extra").putExtra("BitmapImage", "b.png").putExtra("pos", 3)), SINGLE_TILES[i]);
            assertOpens(intent, Bgwithframes_activity.class, SLOT_KEYS[i], "singleframe", "singlechangeimg", "extra");
            assertEquals("b.png", intent.getStringExtra("BitmapImage"));
            assertEquals(3, intent.getIntExtra("pos", 0));
        }
    }

    @Test
    public void doubleTilesForwardTheirMode() {
        for (int i = 0; i < DOUBLE_TILES.length; i++) {
            // The two-image mode forwards BitmapImage and pos with the slot key.
            Intent intent = click(start(launch("mul2changeimg").putExtra("BitmapImage", "b.png").putExtra("pos", 2)), DOUBLE_TILES[i]);
            assertOpens(intent, Bgwithframes_activity.class, SLOT_KEYS[i], "mul2changeimg");
            assertEquals("b.png", intent.getStringExtra("BitmapImage"));
            assertEquals(2, intent.getIntExtra("pos", 0));

            // The multi-image mode forwards both bitmaps instead of pos.
            intent = click(start(launch("multichangeimg", "extra").putExtra("BitmapImage", "b.png").putExtra("BitmapImage2", "c.png")), DOUBLE_TILES[i]);
            assertOpens(intent, Bgwithframes_activity.class, SLOT_KEYS[i], "multichangeimg", "extra");
            assertEquals("b.png", intent.getStringExtra("BitmapImage"));
            assertEquals("c.png", intent.getStringExtra("BitmapImage2"));

            intent = click(start(launch()), DOUBLE_TILES[i]);
            assertOpens(intent, Bgwithframes_activity.class, SLOT_KEYS[i]);
            // With no mode, the slot key is the only extra sent.
            assertEquals(1, intent.getExtras().size());
        }
    }

    @Test
    public void loadMoreOpensFramesWithTheirId() {
        Intent intent = click(start(launch()), R.id.bollyloadmore);
        assertOpens(intent, Loadmore_activity.class);
        // With no mode, ID is the only extra, equal to the class constant.
        assertEquals(MainActivity.singleFrameID, intent.getIntExtra("ID", 0));
        assertEquals(1, intent.getExtras().size());

        intent = click(start(launch("singlechangeimg").putExtra("BitmapImage", "b.png").putExtra("image_URL", "u")), R.id.bollyloadmore);
        assertOpens(intent, Loadmore_activity.class, "singlechangeimg");
        // In the single change-image mode the expected ID is the literal 17 rather than the
        // constant, and the image and its URL are passed on.
        assertEquals(17, intent.getIntExtra("ID", 0));
        assertEquals("b.png", intent.getStringExtra("BitmapImage"));
        assertEquals("u", intent.getStringExtra("image_URL"));

        intent = click(start(launch()), R.id.bollydoubleloadmore);
        assertOpens(intent, Loadmore_activity.class, "double");
        assertEquals(MainActivity.doubleFrameID, intent.getIntExtra("ID", 0));

        intent = click(start(launch("multichangeimg").putExtra("BitmapImage2", "c.png")), R.id.bollydoubleloadmore);
        assertOpens(intent, Loadmore_activity.class, "multichangeimg");
        // In the multi-image mode the expected ID is the literal 18, and the second bitmap is
        // passed on.
        assertEquals(18, intent.getIntExtra("ID", 0));
        assertEquals("c.png", intent.getStringExtra("BitmapImage2"));
    }

    @Test
    public void allTemplatesOpenTemplateScreen() {
        ArrayList<String> imagePaths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg"));
        Intent intent = click(start(launch().putStringArrayListExtra("imagePaths", imagePaths)), R.id.singleloadmore);
        assertOpens(intent, TemplateActivity.class, "singleall", "single");
        // Both "all" buttons send methodType 2 with the image paths and a pair of marker keys.
        assertEquals(2, intent.getIntExtra("methodType", 0));
        assertEquals(imagePaths, intent.getStringArrayListExtra("imagePaths"));

        intent = click(start(launch().putStringArrayListExtra("imagePaths", imagePaths)), R.id.doubleloadmore);
        assertOpens(intent, TemplateActivity.class, "doubleall", "double");
        assertEquals(2, intent.getIntExtra("methodType", 0));
        assertEquals(imagePaths, intent.getStringArrayListExtra("imagePaths"));
    }

    @Test
    public void myCreationsOpensGalleryAndFinishes() {
        MainActivity home = start(launch());
        assertOpens(click(home, R.id.mycreation), Gallery_activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreAppsAndRateOpenStorePages() {
        MainActivity home = start(launch());
        assertView(click(home, R.id.moreapp), DEVELOPER);
        assertView(click(home, R.id.rateit), STORE);
        // Store pages open without finishing the home screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerItemsShareRateAndExit() {
        MainActivity home = start(launch());
        assertShare(navigate(home, R.id.share));
        assertView(navigate(home, R.id.rate), STORE);
        assertView(navigate(home, R.id.moreapp), DEVELOPER);
        // Exit starts nothing and shows the exit dialog instead.
        assertNull(navigate(home, R.id.exit));
        assertTrue(home.progressDialog.isShowing());
    }

    @Test
    public void optionsMenuSharesTheApp() {
        MainActivity home = start(launch());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.shareapp, 0));
        assertShare(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backClosesDrawerThenGoesBackToFramesThenFinishesOrAsksToExit() {
        MainActivity home = start(launch());
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        // A back press that closes the drawer must not build the exit dialog, so progressDialog
        // stays null.
        assertNull(home.progressDialog);
        assertFalse(home.isFinishing());

        // Each row is launch marker, then expected marker: the first three modes come back with
        // "back" appended, and the rest return their own key.
        String[][] modes = {{"singlechangeimg", "singlechangeimgback"}, {"mul2changeimg", "mul2changeimgback"},
                {"multichangeimg", "multichangeimgback"}, {"simplechangeimg", "simplechangeimg"},
                {"simplechangeimgback", "simplechangeimgback"}, {"singlechangeimgback", "singlechangeimgback"},
                {"mul2changeimgback", "mul2changeimgback"}, {"multichangeimgback", "multichangeimgback"}};
        for (String[] mode : modes) {
            home = start(launch(mode[0]));
            home.onBackPressed();
            assertOpens(shadowOf(home).getNextStartedActivity(), Bgwithframes_activity.class, mode[1]);
            assertTrue(home.isFinishing());
        }

        // A screen opened from a template finishes on back without starting anything.
        home = start(launch("singlefront"));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With no marker, back asks to exit rather than finishing.
        home = start(launch());
        home.onBackPressed();
        assertTrue(home.progressDialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitDialogAsksRatesStaysAndExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity home = controller.get();
        home.onBackPressed();
        // The dialog's message and rate text come from string resources.
        assertEquals(home.getString(R.string.reader), ((TextView) home.progressDialog.findViewById(R.id.tvDialogText)).getText().toString());
        assertEquals(home.getString(R.string.rateapp), ((TextView) home.progressDialog.findViewById(R.id.text3)).getText().toString());
        home.progressDialog.findViewById(R.id.image).performClick();
        assertView(shadowOf(home).getNextStartedActivity(), STORE);
        home.progressDialog.findViewById(R.id.moreapp).performClick();
        assertView(shadowOf(home).getNextStartedActivity(), DEVELOPER);
        // tvOk only dismisses the dialog; the activity stays.
        home.progressDialog.findViewById(R.id.tvOk).performClick();
        assertFalse(home.progressDialog.isShowing());

        home.onBackPressed();
        // pause() drives onPause, which must dismiss a showing dialog.
        controller.pause();
        assertFalse(home.progressDialog.isShowing());

        home.onBackPressed();
        // Pressing the exit view is what finishes the home screen.
        home.progressDialog.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void navigatingShowsInterstitialWhichReloadsOnClose() {
        MainActivity home = start(launch());
        // show() clears the loaded flag and calls onAdClosed; isLoaded being true afterwards shows
        // that the close listener loads the next ad.
        home.interstitialAd.show();
        assertTrue(home.interstitialAd.isLoaded());

        final int[] shows = {0};
        // This replacement counts shows and never calls the listener; loadAd(null) marks it
        // loaded, so navigation is expected to show it.
        home.interstitialAd = new InterstitialAd(home) {
            @Override
            public void show() {
                shows[0]++;
            }
        };
        home.interstitialAd.loadAd(null);
        click(home, R.id.mycreation);
        assertEquals(1, shows[0]);

        home = start(launch());
        home.interstitialAd = new InterstitialAd(home);
        // With an unloaded interstitial, navigation still starts the next screen.
        assertNotNull(click(home, R.id.bollyloadmore));
    }

    @Test
    public void permissionsAreRequestedTogetherWhileAnyIsMissing() {
        for (String missing : PERMISSIONS) {
            for (String permission : PERMISSIONS) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(missing);
            // Whichever single permission is missing, all three are requested together under
            // request code 1.
            ShadowActivity.PermissionsRequest request = shadowOf(start(launch())).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity home = start(launch());
        assertNull(shadowOf(home).getLastRequestedPermission());
        // Zero is PackageManager.PERMISSION_GRANTED; with everything granted, a result starts no
        // new request.
        home.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertNull(shadowOf(home).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // A result holding -1, PERMISSION_DENIED, starts no new request.
        home.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, -1});
        assertNull(shadowOf(home).getLastRequestedPermission());
        // A result claiming all granted while CAMERA is still denied asks again for all three, so
        // the real grants are checked.
        home.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void getBytesReadsTheWholeStream() throws Exception {
        byte[] data = new byte[3000];
        // Seeded Random gives the same 3000 bytes every run, so any failure repeats.
        new Random(1).nextBytes(data);
        assertArrayEquals(data, MainActivity.getBytes(new ByteArrayInputStream(data)));
        // An empty stream yields an empty array, not null.
        assertEquals(0, MainActivity.getBytes(new ByteArrayInputStream(new byte[0])).length);
    }
}
