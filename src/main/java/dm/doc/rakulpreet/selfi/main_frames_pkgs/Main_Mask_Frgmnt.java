/*
 * Shows a grid of images from Main_Utils.maskList in the shared _frag_funny layout. A tap sends
 * the selected entry to the host via Main_Other_Intrce.onImagePicked with the tag "common_mask",
 * then calls showAd on the Main_Class_Act host and clears Main_Class_Act.isBackStack. Both casts
 * depend on the hosting activity's type.
 */
package dm.doc.rakulpreet.selfi.main_frames_pkgs;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import dm.doc.rakulpreet.selfi.R;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_adapter_pkgs.Main_CommonAdap_Act;
import dm.doc.rakulpreet.selfi.main_interface_pkgs.Main_Other_Intrce;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

public class Main_Mask_Frgmnt extends Fragment {
    GridView gridView;
    Main_Other_Intrce stickerInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException at attach if the activity does not implement
        // Main_Other_Intrce.
        stickerInterface = (Main_Other_Intrce) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._frag_funny, container, false);
        gridView = view.findViewById(R.id.framGrid);
        // Cells are half the device width and three quarters as tall. A width of 1080 gives 540 by
        // 405.
        int width = (Main_Utils.getDeviceWidth(getActivity()) / 2);
        int height = width - (width / 4);
        gridView.setAdapter(new Main_CommonAdap_Act(getActivity(), Main_Utils.maskList, width, height));
        /*on item clic of grid view listener method implemeted here*/
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes maskList directly, the same array the adapter
                // received.
                stickerInterface.onImagePicked(Main_Utils.maskList[i], "common_mask");
                //ad show method is here
                ((Main_Class_Act) getActivity()).showAd();
                // Each pick clears the shared static flag.
                Main_Class_Act.isBackStack = false;
            }
        });
        return view;
    }
}
