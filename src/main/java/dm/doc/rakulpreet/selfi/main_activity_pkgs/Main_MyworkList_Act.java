/*
 * Shows a grid of the images saved by the app. A background task queries MediaStore for images
 * whose bucket name equals the app name, newest first, resolves each to a file path and keeps only
 * paths whose file still exists. The result is passed to Main_MyworkAdap_Act, and an empty-state
 * text is shown when nothing was found. A banner is added on create, and an interstitial, loaded
 * once in onCreate, is shown on back if it is ready.
 */
package dm.doc.rakulpreet.selfi.main_activity_pkgs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.rakulpreet.selfi.R;
import dm.doc.rakulpreet.selfi.main_adapter_pkgs.Main_MyworkAdap_Act;

import java.io.File;
import java.util.ArrayList;

public class Main_MyworkList_Act extends AppCompatActivity {

    GridView gridView;
    TextView checkWork;
    Toolbar myWorkTool;
    private InterstitialAd myWorkAd;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._my_work_list);
        myWorkAd = new InterstitialAd(this);
        myWorkAd.setAdUnitId(getString(R.string.id_full));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        myWorkAd.loadAd(adRequest);

        AdView mAdView = new AdView(Main_MyworkList_Act.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.id_banner));
        LinearLayout linearLayout = findViewById(R.id.adViewMyWork);
        linearLayout.addView(mAdView);

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest1);
        findView();

        // The bucket name comes from the app name string, and the query runs off the UI thread.
        new loadCursordata(getResources().getString(R.string.app_name)).execute();
    }

    private void findView() {
        myWorkTool = findViewById(R.id.myWorkTool);
        myWorkTool.setTitle(R.string.my_work);
        setSupportActionBar(myWorkTool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gridView = findViewById(R.id.gridView);
        checkWork = findViewById(R.id.hasData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    class loadCursordata extends AsyncTask<Void, Void, Boolean> {
        String folderName;
        ArrayList<String> imgList;

        loadCursordata(String folderName) {
            this.folderName = folderName;
            imgList = new ArrayList<>();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Matches the bucket display name exactly, with the value placed into the SQL text
            // inside double quotes.
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = \"" + folderName + "\"";
            // Sorted by date taken, descending, so the newest image comes first in the grid.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            // An empty result skips the loop and leaves imgList empty, which onPostExecute shows
            // as the empty state.
            if (cursor.moveToFirst()) {
                do {
                    // Rebuilds a per-image content URI from its row id, e.g. id 42 becomes the
                    // external images URI with "/42" appended.
                    final Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageId(cursor));
                    String path = getPathFromURI(Main_MyworkList_Act.this, imageUri);
                    File file = new File(path);
                    // Rows whose file was deleted from storage are dropped.
                    if (file.exists()) {
                        imgList.add(path);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread; the adapter is set even for an empty list, so the grid is
            // cleared.
            if (imgList != null && imgList.size() > 0) {
                checkWork.setVisibility(View.GONE);
            } else {
                checkWork.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(new Main_MyworkAdap_Act(Main_MyworkList_Act.this, imgList));
        }

        private String getImageId(Cursor cur) {
            int idCol = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            return "" + cur.getLong(idCol);

        }

        /**
         * Resolves a content URI to its file path by reading the DATA column of the first row; the
         * cursor is closed in finally even if the lookup throws.
         */
        public String getPathFromURI(Context context, Uri contentUri) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    public void showAd() {
        if (myWorkAd != null && myWorkAd.isLoaded()) {
            myWorkAd.show();
        }
    }


}
