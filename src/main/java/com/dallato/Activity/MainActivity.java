/*
 * The home screen of a template app: it shows single and double template lists side by side,
 * places ad banners and an interstitial, and sends taps on to other screens. onCreate restores or
 * defaults its state and then calls setupViews, which reads the launching intent's extras into
 * mode fields, fills the template lists and binds one adapter to each. Whichever mode extras
 * arrived ("singlechangeimg", "multichangeimgback" and the like) decide which extras each tap,
 * load-more button or back press passes on. Almost every move starts the next activity, finishes
 * this one and then calls showInterstitialAd.
 */
package com.dallato.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dallato.Adapter.DoubleViewholder;
import com.dallato.Adapter.Doublefrontrecycleadapter;
import com.dallato.Adapter.Horizontalrecycleadapter;
import com.dallato.Adapter.Horizontalsingleviewholder;
import com.dallato.model.TemplateItem;
import com.dallato.utils.Doublefronttemplate;
import com.dallato.utils.Singlefronttemplate;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The activity is its own listener for the drawer menu, for view clicks and for item clicks from
 * both template adapters.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, Horizontalsingleviewholder.OnHorizontalsingleItemClickListener, DoubleViewholder.OnDoubleItemClickListener {
    /**
     * Static, so it is shared by every instance in the process and outlives this one.
     * readIntentExtras writes it only when one of four change modes is present; otherwise an
     * earlier value stays.
     */
    public static int position;
    /**
     * Filled from the "BitmapImage" extra only in some readIntentExtras branches and passed on
     * unchanged. Being static, it can carry a value from an earlier launch.
     */
    public static String bitmapImage;
    public static String bitmapImage2;
    public static String camerapath;
    public static String camerapath1;
    public static String newpicturepath;
    public static String newpicturepath1;
    /**
     * The mode fields are reassigned from the intent on every readIntentExtras call, so a key that
     * is absent becomes null. Only their nullness is ever tested here.
     */
    public static String simpleChangeImage;
    public static String simpleChangeImageBack;
    public static String singleChangeImage;
    public static String multiChangeImage;
    public static String mul2ChangeImage;
    /**
     * The adapters receive these same list objects. Because they are final, loadTemplates must
     * refill them in place; it never replaces them.
     */
    public final ArrayList<TemplateItem> filteredSingleTemplates = new ArrayList<>();
    public final ArrayList<TemplateItem> filteredDoubleTemplates = new ArrayList<>();

    /**
     * These hold every template from the static loaders, before any filtering by photo count.
     */
    public final ArrayList<TemplateItem> singleTemplates = new ArrayList<>();
    public final ArrayList<TemplateItem> doubleTemplates = new ArrayList<>();
    /**
     * Sent as the "ID" extra to Loadmore_activity: 18 from the double path and 17 from the single
     * path.
     */
    public static final int doubleFrameID = 18;
    public static final int singleFrameID = 17;
    /**
     * Set from saved state or a resource default before setupViews runs, then handed by value to
     * both adapters.
     */
    public int headerMode;
    /**
     * Saved and restored together with headerMode across recreation.
     */
    public boolean marginsFixed;
    /**
     * A value of 0 or less means no filter. A positive value keeps only templates whose photo list
     * has exactly this size. Only restoreState changes it here.
     */
    public int imageInTemplateCount = 0;
    /**
     * Index of the last clicked template within its filtered list. It is saved across recreation.
     */
    public int selectedTemplateIndex = 0;
    /**
     * Loaded in onCreate and loaded again after every close, so a later show can use a fresh ad.
     */
    public InterstitialAd interstitialAd;
    public com.facebook.ads.AdView facebookAdView;
    public AdView adView;
    public String imageUrl;
    public String singleFront;
    public String multiChangeImageBack;
    public String singleChangeImageBack;
    public String mul2ChangeImageBack;
    public String doubleFront;
    /**
     * Only nullness counts: when it is set, the "extra" key is passed on with the literal value
     * "extra".
     */
    public String extra;
    /**
     * Holds the exit dialog. It is replaced on each showExitDialog call and dismissed in onPause.
     */
    public ProgressDialog progressDialog;
    /**
     * Taken from the launching intent's "imagePaths" extra and passed on to the template screens.
     * It is null when the extra is missing.
     */
    public ArrayList<String> imagePaths;

    /**
     * Copies a stream into one array in 1024-byte reads until the end of the stream. A 2500-byte
     * stream is read as 1024 + 1024 + 452 bytes and then -1, giving 2500 bytes. An empty stream
     * gives an empty array. The stream is not closed here, and an IOException drops whatever was
     * already read.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            // Writes only the len bytes this read returned, so a short last read adds no leftover
            // bytes from the previous buffer contents.
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised before the layout is set and before any StartApp ad call in this
        // activity.
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_main);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Runs on every create. The system dialog appears only when one of the three permissions
        // is missing.
        requestPermissions();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours rather than tinted.
        navigationView.setItemIconTintList(null);

        // Each create records StartApp consent as granted, stamped with the current time, for fine
        // location, coarse location and the EULA.
        StartAppSDK.setUserConsent (this,
                "ACCESS_FINE_LOCATION",
                System.currentTimeMillis(),
                true);
        StartAppSDK.setUserConsent (this,
                "ACCESS_COARSE_LOCATION",
                System.currentTimeMillis(),
                true);
        StartAppSDK.setUserConsent (this,
                "EULA",
                System.currentTimeMillis(),
                true);

        // With automatic interstitials turned off, StartApp full-screen ads appear here only when
        // showInterstitialAd falls back to StartAppAd.showAd.
        StartAppAd.disableAutoInterstitial();

        // After recreation all four saved values come back. On a fresh start only headerMode and
        // marginsFixed take resource defaults, and the count and index keep their initial 0,
        // meaning no filter.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            headerMode = getResources().getInteger(R.integer.default_header_display);
            marginsFixed = getResources().getBoolean(R.bool.default_margins_fixed);
        }
        imagePaths = getIntent().getStringArrayListExtra("imagePaths");
        // Must follow the restore step: adapters copy headerMode when they are built, and
        // loadTemplates filters by imageInTemplateCount.
        setupViews();

        /*Facebook banner ad*/
        facebookAdView = new com.facebook.ads.AdView(MainActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(facebookAdView);
        facebookAdView.loadAd();


        /*AdMob Banner ad=============*/

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        /*AdMob full Screen ad===============*/
        interstitialAd = new InterstitialAd(MainActivity.this);
        // The ad unit id comes from a static field on Launcher_Activity.
        interstitialAd.setAdUnitId(Launcher_Activity.FullPageAdMobID);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        // An interstitial can be shown once per load, so closing it starts the next load and
        // readies showInterstitialAd for the next navigation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(interstitialRequest);
            }
        });
    }

    /**
     * Builds the exit dialog on a ProgressDialog whose content is swapped for a custom layout. Its
     * buttons can open the store page, open the developer listing, stay in the app or close the
     * app.
     */
    public final void showExitDialog() {
        try {
            // Dismissing an open dialog first keeps repeated calls from stacking two dialogs.
            if ((progressDialog != null) && progressDialog.isShowing())
                progressDialog.dismiss();
            // Shown with empty title and message. setContentView below replaces that content, so
            // the following lookups find views in exit_dialog_box.
            progressDialog = ProgressDialog.show(this, "", "", true);
            // With both cancel paths off, back and outside taps do nothing; only the dialog's
            // buttons close it or act.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.exit_dialog_box);
            ImageView image = progressDialog.findViewById(R.id.image);
            // Opens this package's store page, built from getPackageName.
            image.setOnClickListener(view -> {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            });
            ImageView tvOk = progressDialog.findViewById(R.id.tvOk);
            ImageView exit = progressDialog.findViewById(R.id.exit);
            ImageView moreapp = progressDialog.findViewById(R.id.moreapp);
            TextView tvDialogText = progressDialog.findViewById(R.id.tvDialogText);
            tvDialogText.setText(R.string.reader);
            TextView rateAppText = progressDialog.findViewById(R.id.text3);
            rateAppText.setText(R.string.rateapp);
            moreapp.setOnClickListener(v -> {
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(moreAppsIntent);
            });
            // tvOk only dismisses the dialog and leaves the user in the app.
            tvOk.setOnClickListener(view -> progressDialog.dismiss());
            // finishAffinity finishes this activity and the activities below it in the task that
            // share its affinity.
            exit.setOnClickListener(v -> finishAffinity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each string field is reassigned from the intent, so missing keys become null. The static
     * position and bitmap fields are read only in the first matching branch, in the order single,
     * simple, multi, mul2. With both "multichangeimg" and "mul2changeimg" present, the multi
     * branch wins and also reads BitmapImage2.
     */
    public final void readIntentExtras() {
        singleFront = getIntent().getStringExtra("singlefront");
        doubleFront = getIntent().getStringExtra("doublefront");

        singleChangeImage = getIntent().getStringExtra("singlechangeimg");
        simpleChangeImage = getIntent().getStringExtra("simplechangeimg");
        simpleChangeImageBack = getIntent().getStringExtra("simplechangeimgback");
        singleChangeImageBack = getIntent().getStringExtra("singlechangeimgback");
        multiChangeImage = getIntent().getStringExtra("multichangeimg");
        mul2ChangeImage = getIntent().getStringExtra("mul2changeimg");
        imageUrl = getIntent().getStringExtra("image_URL");
        extra = getIntent().getStringExtra("extra");

        mul2ChangeImageBack = getIntent().getStringExtra("mul2changeimgback");
        multiChangeImageBack = getIntent().getStringExtra("multichangeimgback");

        if (singleChangeImage != null) {
            bitmapImage = getIntent().getStringExtra("BitmapImage");
            // "pos" defaults to 0 when the key is missing.
            position = getIntent().getIntExtra("pos", 0);
        } else if (simpleChangeImage != null) {
            // Simple mode reads only the position; no bitmap extras are read in this branch.
            position = getIntent().getIntExtra("pos", 0);
        } else if (multiChangeImage != null) {
            bitmapImage = getIntent().getStringExtra("BitmapImage");
            bitmapImage2 = getIntent().getStringExtra("BitmapImage2");
            position = getIntent().getIntExtra("pos", 0);
        } else if (mul2ChangeImage != null) {
            bitmapImage = getIntent().getStringExtra("BitmapImage");
            position = getIntent().getIntExtra("pos", 0);
        }
    }

    public final void setupViews() {

        // Every button sends its clicks to onClick, which switches on the view id.
        findViewById(R.id.mycreation).setOnClickListener(this);
        findViewById(R.id.moreapp).setOnClickListener(this);
        findViewById(R.id.rateit).setOnClickListener(this);
        findViewById(R.id.bollyloadmore).setOnClickListener(this);
        findViewById(R.id.bollydoubleloadmore).setOnClickListener(this);
        findViewById(R.id.bollyfrstimg).setOnClickListener(this);
        findViewById(R.id.bollyscndimg).setOnClickListener(this);
        findViewById(R.id.bollythirdimg).setOnClickListener(this);
        findViewById(R.id.bollyfrthimg).setOnClickListener(this);
        findViewById(R.id.bollydoublefirstimg).setOnClickListener(this);
        findViewById(R.id.bollydoublescndimg).setOnClickListener(this);
        findViewById(R.id.bollydoublethirdimg).setOnClickListener(this);
        findViewById(R.id.bollydoublefrthimg).setOnClickListener(this);
        findViewById(R.id.singleloadmore).setOnClickListener(MainActivity.this);
        findViewById(R.id.doubleloadmore).setOnClickListener(MainActivity.this);
        // Runs before the lists are built and before any click can reach onClick or the item
        // listeners, which read the mode fields it sets.
        readIntentExtras();
        RecyclerView singleRecyclerView = findViewById(R.id.singlerecycle);

        // Fills the filtered lists before the adapters receive them, so both lists show their
        // content on the first layout.
        loadTemplates();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        singleRecyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as click listener, so taps on the single list
        // return to onHorizontalsingleItemClick.
        Horizontalrecycleadapter adapter = new Horizontalrecycleadapter(this, headerMode, filteredSingleTemplates, this);
        singleRecyclerView.setAdapter(adapter);


        RecyclerView doubleRecyclerView = findViewById(R.id.doublerecycle);
        LinearLayoutManager doubleLayoutManager = new LinearLayoutManager(MainActivity.this);
        doubleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        doubleRecyclerView.setLayoutManager(doubleLayoutManager);
        // Taps on the double list return to onDoubleItemClick.
        Doublefrontrecycleadapter doubleFrontRecycleAdapter = new Doublefrontrecycleadapter(this, headerMode, filteredDoubleTemplates, this);
        doubleRecyclerView.setAdapter(doubleFrontRecycleAdapter);
    }

    /**
     * Reloads both full lists from the static loaders, then rebuilds each filtered list. With
     * imageInTemplateCount 2 and photo counts [1,2,2,3], only the two 2-photo templates are kept.
     * With a count of 0 or less, all four are kept.
     */
    public final void loadTemplates() {
        // Clearing first lets a second call rebuild the lists without repeated entries.
        singleTemplates.clear();
        doubleTemplates.clear();
        singleTemplates.addAll(Singlefronttemplate.loadTemplates());
        filteredSingleTemplates.clear();
        if (imageInTemplateCount > 0) {
            for (TemplateItem singleTemplate : singleTemplates) {
                if (singleTemplate.getPhotoItemList().size() == imageInTemplateCount)
                    filteredSingleTemplates.add(singleTemplate);
            }
        } else {
            filteredSingleTemplates.addAll(singleTemplates);
        }

        doubleTemplates.addAll(Doublefronttemplate.loadTemplates());
        filteredDoubleTemplates.clear();
        if (imageInTemplateCount > 0) {
            for (TemplateItem doubleTemplate : doubleTemplates) {
                if (doubleTemplate.getPhotoItemList().size() == imageInTemplateCount)
                    filteredDoubleTemplates.add(doubleTemplate);
            }
        } else {
            filteredDoubleTemplates.addAll(doubleTemplates);
        }
    }

    /**
     * Opens Loadmore_activity with ID 17 and finishes this screen. Which position, URL and bitmap
     * extras go along depends on the mode: singleChangeImage is checked first, then
     * simpleChangeImage.
     */
    public final void openSingleLoadMore() {
        Intent intent;
        if (singleChangeImage != null) {
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("ID", singleFrameID);
            intent.putExtra("image_URL", imageUrl);

            // Both branches send BitmapImage. They differ only in whether the "extra" marker is
            // added.
            if (extra != null) {
                intent.putExtra("extra", "extra");
                intent.putExtra("BitmapImage", bitmapImage);
            } else {
                intent.putExtra("BitmapImage", bitmapImage);
            }
            // The value "extra" is only a marker; the code here tests these extras only for null.
            intent.putExtra("singlechangeimg", "extra");
            startActivity(intent);
            finish();

        } else if (simpleChangeImage != null) {
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("ID", singleFrameID);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("simplechangeimg", "extra");
            startActivity(intent);
            finish();

        } else {
            // With no change mode, only the template ID is sent.
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("ID", singleFrameID);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The double counterpart of openSingleLoadMore, with ID 18. Multi mode is checked before mul2
     * mode, and only multi mode also sends BitmapImage2.
     */
    public final void openDoubleLoadMore() {
        Intent intent;
        if (multiChangeImage != null) {
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("ID", doubleFrameID);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("BitmapImage2", bitmapImage2);
            intent.putExtra("multichangeimg", "extra");
            startActivity(intent);
            finish();

        } else if (mul2ChangeImage != null) {
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("ID", doubleFrameID);
            intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("mul2changeimg", "extra");
            startActivity(intent);
            finish();
        } else {
            // With no change mode, the "double" marker goes in place of any image data.
            intent = new Intent(MainActivity.this, Loadmore_activity.class);
            intent.putExtra("ID", doubleFrameID);
            intent.putExtra("double", "extra");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Uses the AdMob interstitial when one has finished loading, and otherwise falls back to a
     * StartApp ad. Callers invoke it after starting the next activity and finishing this one.
     */
    public final void showInterstitialAd() {
        if ((interstitialAd != null) && interstitialAd.isLoaded())
            interstitialAd.show();
        else
            StartAppAd.showAd(MainActivity.this);
    }

    /**
     * Requests all three permissions together if any one is missing. For example, with storage
     * granted and camera denied, all three are requested and the system prompts only for what is
     * missing. Request code 1 is not checked in onRequestPermissionsResult.
     */
    public final void requestPermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(MainActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, permissions[1]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, permissions[2]) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 1);
    }

    /**
     * Checked in a fixed order: an open drawer is only closed. Then come the change modes: simple,
     * simple-back, single-back, single, mul2-back, multi-back, mul2, multi. Each goes to
     * Bgwithframes_activity, finishes this screen and shows an ad. An intent with both
     * "singlechangeimg" and "mul2changeimgback" takes the single branch.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (simpleChangeImage != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("simplechangeimg", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("singleframe", "extra");
            startActivity(intent);
            finish();
            showInterstitialAd();
        } else if (simpleChangeImageBack != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("simplechangeimgback", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("singleframe", "extra");
            intent.putExtra("image_URL", imageUrl);
            startActivity(intent);
            finish();
            showInterstitialAd();

        } else if (singleChangeImageBack != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            intent.putExtra("singleframe", "extra");

            if (extra != null) {
                intent.putExtra("extra", "extra");
                intent.putExtra("BitmapImage", bitmapImage);
            } else
                intent.putExtra("BitmapImage", bitmapImage);

            intent.putExtra("pos", position);
            intent.putExtra("image_URL", imageUrl);
            // Both single-back and single mode send "singlechangeimgback", so both return to the
            // same back state.
            intent.putExtra("singlechangeimgback", "extra");
            startActivity(intent);
            finish();
            showInterstitialAd();

        } else if (singleChangeImage != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            intent.putExtra("singleframe", "extra");
            if (extra != null) {
                intent.putExtra("extra", "extra");
                intent.putExtra("BitmapImage", bitmapImage);
            } else
                intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("pos", position);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("singlechangeimgback", "extra");
            startActivity(intent);
            finish();
            showInterstitialAd();

        } else if (mul2ChangeImageBack != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            intent.putExtra("mul2changeimgback", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("image_URL", imageUrl);
            startActivity(intent);
            finish();
            showInterstitialAd();

        } else if (multiChangeImageBack != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            intent.putExtra("multichangeimgback", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("BitmapImage2", bitmapImage2);
            intent.putExtra("image_URL", imageUrl);
            startActivity(intent);
            finish();
            showInterstitialAd();
        } else if (mul2ChangeImage != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            // From mul2 mode, going back sends the "mul2changeimgback" marker, just as the
            // mul2-back branch above does.
            intent.putExtra("mul2changeimgback", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("BitmapImage", bitmapImage);
            startActivity(intent);
            finish();
            showInterstitialAd();
        } else if (multiChangeImage != null) {
            intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
            intent.putExtra("cfrst", "extra");
            // From multi mode, going back sends "multichangeimgback" and both bitmaps.
            intent.putExtra("multichangeimgback", "extra");
            intent.putExtra("pos", position);
            intent.putExtra("image_URL", imageUrl);
            intent.putExtra("BitmapImage", bitmapImage);
            intent.putExtra("BitmapImage2", bitmapImage2);
            startActivity(intent);
            finish();
            showInterstitialAd();

        } else if ((singleFront != null) || (doubleFront != null)) {
            // Reached from a template detail flow, so the normal back behaviour finishes this
            // activity.
            super.onBackPressed();
        } else {
            // With no mode and no front marker, this screen is treated as the app's root, and back
            // asks before exiting.
            showExitDialog();
        }
    }

    /**
     * Routes button taps. Most routes start another activity, finish this one and then show an
     * interstitial. The store and developer links open external pages and leave this screen
     * running.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mycreation:
                intent = new Intent(this, Gallery_activity.class);
                startActivity(intent);
                finish();
                showInterstitialAd();
                break;
            case R.id.moreapp:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, (Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                startActivity(moreAppsIntent);
                break;
            case R.id.rateit:
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;
            case R.id.bollyloadmore:
                openSingleLoadMore();
                showInterstitialAd();
                break;
            case R.id.bollydoubleloadmore:
                openDoubleLoadMore();
                showInterstitialAd();
                break;
            // The four single slots send "cfrst", "cscnd", "cthrd" or "cfrth" together with
            // "singleframe". In single-change mode they also pass on the bitmap, the position and
            // the "singlechangeimg" marker.
            case R.id.bollyfrstimg:
                if (singleChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrst", "extra");
                    intent.putExtra("singleframe", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                    } else
                        intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrst", "extra");
                    intent.putExtra("singleframe", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();

                break;
            case R.id.bollyfrthimg:
                if (singleChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrth", "extra");
                    intent.putExtra("singleframe", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                    } else
                        intent.putExtra("BitmapImage", bitmapImage);

                    intent.putExtra("pos", position);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrth", "extra");
                    intent.putExtra("singleframe", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();


                break;
            case R.id.bollyscndimg:
                if (singleChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    intent.putExtra("singleframe", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                    } else
                        intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    intent.putExtra("singleframe", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();

                break;
            case R.id.bollythirdimg:
                if (singleChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cthrd", "extra");
                    intent.putExtra("singleframe", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                    } else
                        intent.putExtra("BitmapImage", bitmapImage);

                    intent.putExtra("pos", position);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    finish();

                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cthrd", "extra");
                    intent.putExtra("singleframe", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();

                break;
            // The double slots omit "singleframe". Here mul2 is checked before multi, the reverse
            // of readIntentExtras. With both extras present, both bitmaps were read, but only
            // BitmapImage is passed on from this branch.
            case R.id.bollydoublefirstimg:
                if (mul2ChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrst", "extra");
                    intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("mul2changeimg", "extra");
                    startActivity(intent);
                    finish();
                } else if (multiChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrst", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    } else {
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    }
                    intent.putExtra("pos", position);
                    intent.putExtra("multichangeimg", "extra");
                    startActivity(intent);
                    finish();

                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrst", "extra");
                    startActivity(intent);
                    finish();

                }
                showInterstitialAd();


                break;
            case R.id.bollydoublefrthimg:
                if (mul2ChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrth", "extra");
                    intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("mul2changeimg", "extra");
                    startActivity(intent);
                    finish();

                } else if (multiChangeImage != null) {

                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrth", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    } else {
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    }
                    intent.putExtra("pos", position);
                    intent.putExtra("multichangeimg", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cfrth", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();

                break;
            case R.id.bollydoublescndimg:
                if (mul2ChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("mul2changeimg", "extra");
                    startActivity(intent);
                    finish();
                } else if (multiChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    } else {
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    }
                    intent.putExtra("pos", position);
                    intent.putExtra("multichangeimg", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    startActivity(intent);
                    finish();
                }
                showInterstitialAd();

                break;
            case R.id.bollydoublethirdimg:
                if (mul2ChangeImage != null) {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cthrd", "extra");
                    intent.putExtra("BitmapImage", bitmapImage);
                    intent.putExtra("pos", position);
                    intent.putExtra("mul2changeimg", "extra");
                    startActivity(intent);
                    finish();

                } else if (multiChangeImage != null) {

                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cthrd", "extra");
                    if (extra != null) {
                        intent.putExtra("extra", "extra");
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    } else {
                        intent.putExtra("BitmapImage", bitmapImage);
                        intent.putExtra("BitmapImage2", bitmapImage2);
                    }
                    intent.putExtra("pos", position);
                    intent.putExtra("multichangeimg", "extra");
                    startActivity(intent);
                    finish();

                } else {
                    intent = new Intent(MainActivity.this, Bgwithframes_activity.class);
                    intent.putExtra("cthrd", "extra");
                    startActivity(intent);
                    finish();

                }
                showInterstitialAd();

                break;
            // Opens the full single template list and passes on the image paths with methodType 2.
            case R.id.singleloadmore:
                intent = new Intent(MainActivity.this, TemplateActivity.class);
                intent.putExtra("singleall", "extra");
                intent.putExtra("single", "extra");
                intent.putExtra("imagePaths", imagePaths);
                intent.putExtra("methodType", 2);
                startActivity(intent);
                finish();
                showInterstitialAd();
                break;
            case R.id.doubleloadmore:
                openDoubleTemplates();
                showInterstitialAd();
                break;
        }

    }

    /**
     * Opens the full double template list. It sends the same methodType and imagePaths as the
     * single load-more route, with the double markers.
     */
    public final void openDoubleTemplates() {
        Intent intent = new Intent(MainActivity.this, TemplateActivity.class);
        intent.putExtra("methodType", 2);
        intent.putExtra("doubleall", "extra");
        intent.putExtra("double", "extra");
        intent.putExtra("imagePaths", imagePaths);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the tapped template's detail screen. indexOf returns the first equal entry in the list
     * the adapter shows; an item not found gives -1, on which get throws.
     */
    @Override
    public void onHorizontalsingleItemClick(final TemplateItem templateItem) {
        selectedTemplateIndex = filteredSingleTemplates.indexOf(templateItem);
        final TemplateItem selectedTemplate = filteredSingleTemplates.get(selectedTemplateIndex);
        Intent intent = new Intent(this, TemplateDetailActivity.class);
        intent.putExtra("singlefront", "extra");
        intent.putExtra("imageCount", templateItem.getPhotoItemList().size());
        intent.putExtra("imagePaths", imagePaths);
        intent.putExtra("imageInTemplateCount", selectedTemplate.getPhotoItemList().size());
        // Without a count filter, the index sent is recomputed within the templates that have the
        // same photo count. If the filtered counts are [1,2,1,2,2] and index 3 is tapped, the
        // group is entries 1, 3 and 4, so the index sent is 1.
        if (imageInTemplateCount == 0) {
            final ArrayList<TemplateItem> sameSizeTemplates = new ArrayList<>();
            for (TemplateItem item : filteredSingleTemplates) {
                if (item.getPhotoItemList().size() == selectedTemplate.getPhotoItemList().size()) {
                    sameSizeTemplates.add(item);
                }
            }
            intent.putExtra("selectedTemplateIndex", sameSizeTemplates.indexOf(selectedTemplate));
        } else
            intent.putExtra("selectedTemplateIndex", selectedTemplateIndex);
        startActivity(intent);
        finish();
    }


    /**
     * Mirrors onHorizontalsingleItemClick for the double list. It sends the "doublefront" marker
     * and uses the filtered double templates for both lookup and grouping.
     */
    @Override
    public void onDoubleItemClick(final TemplateItem templateItem) {
        selectedTemplateIndex = filteredDoubleTemplates.indexOf(templateItem);
        final TemplateItem selectedTemplate = filteredDoubleTemplates.get(selectedTemplateIndex);
        Intent intent = new Intent(this, TemplateDetailActivity.class);
        intent.putExtra("doublefront", "extra");
        intent.putExtra("imageCount", templateItem.getPhotoItemList().size());
        intent.putExtra("imagePaths", imagePaths);
        intent.putExtra("imageInTemplateCount", selectedTemplate.getPhotoItemList().size());
        if (imageInTemplateCount == 0) {
            final ArrayList<TemplateItem> sameSizeTemplates = new ArrayList<>();
            for (TemplateItem item : filteredDoubleTemplates) {
                if (item.getPhotoItemList().size() == selectedTemplate.getPhotoItemList().size()) {
                    sameSizeTemplates.add(item);
                }
            }
            intent.putExtra("selectedTemplateIndex", sameSizeTemplates.indexOf(selectedTemplate));
        } else
            intent.putExtra("selectedTemplateIndex", selectedTemplateIndex);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sends a text/plain share of the store link for this package. Returning true marks the
        // item as handled; other items go to the superclass.
        if (id == R.id.shareapp) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, check out this app: http://play.google.com/store/apps/details?id=" + this.getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles share, rate, more apps and exit. The drawer closes after every item, including ids
     * with no case. Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, check out this app: http://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.rate:

                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;

            case R.id.moreapp:

                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, (Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                startActivity(moreAppsIntent);
                break;


            case R.id.exit:
                // The exit dialog appears while the drawer closes behind it.
                showExitDialog();
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook banner created in onCreate before the activity is torn down.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog window from outliving the activity. It returns only
        // through another back press or the exit menu item.
        if ((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a result that grants every permission runs the check again. A denial ends the
        // request until the next start: asking again would repeat while the user refuses, or
        // without end where the system refuses at once. An interrupted request, such as one still
        // pending when the activity is recreated, gives empty results and is not repeated either.
        boolean granted = grantResults.length > 0;
        // Each denied entry clears the flag. For example, granted, denied, granted gives false.
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        // With all three permissions granted, the rerun finds nothing missing and makes no new
        // request, so this does not loop.
        if (granted)
            requestPermissions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in restoreState.
        outState.putInt("key_header_mode", headerMode);
        outState.putBoolean("key_margins_fixed", marginsFixed);
        outState.putInt("mImageInTemplateCount", imageInTemplateCount);
        outState.putInt("mSelectedTemplateIndex", selectedTemplateIndex);
    }

    /**
     * Missing header and margin keys fall back to the same resource defaults as a fresh start. A
     * missing count or index falls back to 0, which means no filter.
     */
    public final void restoreState(Bundle savedInstanceState) {
        headerMode = savedInstanceState.getInt("key_header_mode",
                getResources().getInteger(R.integer.default_header_display));
        marginsFixed = savedInstanceState.getBoolean("key_margins_fixed",
                getResources().getBoolean(R.bool.default_margins_fixed));
        imageInTemplateCount = savedInstanceState.getInt("mImageInTemplateCount");
        selectedTemplateIndex = savedInstanceState.getInt("mSelectedTemplateIndex");
    }
}
