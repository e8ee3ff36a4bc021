/*
 * Lets the user crop the bitmap held in the shared static Main_Utils.editBitmap, then replaces
 * that field with the cropped result and opens Main_ImageErase_Act to keep editing it. onCreate
 * loads a banner and an interstitial ad, builds the toolbar and five ratio tabs through findView,
 * and sets a square crop sized from the screen width in dp. Selecting a tab changes the crop ratio
 * using that stored width. The crop menu item is guarded by the isclick flag, which a delayed
 * handler sets back after four seconds.
 */
package dm.doc.rakulpreet.selfi.main_activity_pkgs;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cropimages.main.cropper.view.ImageCropView;

import dm.doc.rakulpreet.selfi.R;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_OtherUtility;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

public class Main_CropImage_Act extends AppCompatActivity {

    ImageCropView cropImages;
    TabLayout cropRatioIdTabs;
    Toolbar cropActionBar;
    /**
     * Screen width in dp, set in onCreate after findView has attached the tab listener that reads
     * it.
     */
    int width;
    private InterstitialAd fullAd;
    /**
     * Blocks repeated crop taps: cleared when a crop tap is accepted and set again four seconds
     * later.
     */
    boolean isclick=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_crop_xml);


        // The interstitial is requested at creation so it may be ready when the user crops or goes
        // back; both places show it only if isLoaded is true.
        fullAd = new InterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.id_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAd.loadAd(adRequest);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        String adID = getString(R.string.id_banner);
        adView.setAdUnitId(adID);
        LinearLayout ll = findViewById(R.id.adViewCrop);
        //Adding the AdView to the banner layout.
        ll.addView(adView);

        AdRequest requestBanner = new AdRequest.Builder().build();
        //Loading the ad in adView using Ad Request
        adView.loadAd(requestBanner);


        findView();

        setSupportActionBar(cropActionBar);
        //back button set
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get device width in dp
        width = pxToDp(Main_Utils.getDeviceWidth(this));

        //start with a square crop area.
        cropImages.setAspectRatio(width,width);

        // editBitmap must be filled by the screen that opened this one; when it is null only a
        // toast appears and the crop view stays empty.
        if (Main_Utils.editBitmap!=null){

            cropImages.setImageBitmap(Main_Utils.editBitmap);
        }else {
            Main_OtherUtility.toast(this,"Image path not find properly.");
        }



    }

    /**
     * Divides pixels by the system display density and truncates, so 1080 px at density 3.0 gives
     * 360 dp.
     */
    public static int pxToDp(int px)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }


    private void findView() {
        cropActionBar = findViewById(R.id.cropToolbar);
        cropActionBar.setTitle(R.string.crop_);
        cropImages = findViewById(R.id.imageCropView);
        cropRatioIdTabs = findViewById(R.id.cropTabsRatio);
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("2:4").setIcon(R.drawable.image_crop_one));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("3:4").setIcon(R.drawable.image_crop_two));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:4").setIcon(R.drawable.image_crop_three));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:3").setIcon(R.drawable.image_crop_five));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:2").setIcon(R.drawable.image_crop_four));

        // The square tab is selected before any listener exists, so no callback fires here;
        // onCreate sets the matching square ratio itself.
        cropRatioIdTabs.getTabAt(2).select();

        for (int i = 0; i < cropRatioIdTabs.getTabCount(); i++) {
            TabLayout.Tab tab = cropRatioIdTabs.getTabAt(i);
            if (tab != null) {
                // Gives every tab the same custom layout; the null check covers getTabAt returning
                // no tab.
                tab.setCustomView(R.layout.main_custom_tab1);
            }
        }

        cropRatioIdTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These are integer ratios from the dp width, truncated. With width 360, the tabs
                // give 180:360, 270:360, 360:360, 360:270 and 360:180.
                switch (tab.getPosition()) {
                    case 0:
                        cropImages.setAspectRatio(width - width / 2, width);
                        break;
                    case 1:
                        cropImages.setAspectRatio(width - width / 4, width);
                        break;
                    case 2:
                        cropImages.setAspectRatio(width, width);
                        break;
                    case 3:
                        cropImages.setAspectRatio(width, width - width / 4);
                        break;
                    case 4:
                        cropImages.setAspectRatio(width, width - width / 2);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes the activity first; the interstitial, if loaded, is then
        // shown over the screen that comes next.
        super.onBackPressed();
        if (fullAd != null && fullAd.isLoaded()) {
            fullAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_crop_act_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow takes the same path as the back key, so it may also show the
        // interstitial.
        if (id == android.R.id.home) {

            onBackPressed();
        }

        else if (id == R.id.cropid){
            if (isclick){
                isclick=false;
                //all operation done on click of these id.
              if (cropImages!=null){
                // Overwrites the shared bitmap with the crop so the erase screen reads the cropped
                // image from the same static field.
                Main_Utils.editBitmap =cropImages.getCroppedImage();
                Intent intent = new Intent(this,Main_ImageErase_Act.class);
                startActivity(intent);


                  if (fullAd != null && fullAd.isLoaded()) {
                      fullAd.show();
                  }


              }else {
                    Main_OtherUtility.toast(this,"Image path not find properly.");
                }
                // Posted whether or not a crop happened, so the button is enabled again 4000 ms
                // after any tap that passed the guard.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isclick=true;

                    }
                },4000);}
            else {Main_OtherUtility.toast(this,"Wait...");}


        }

        // Every item, including those handled above, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
