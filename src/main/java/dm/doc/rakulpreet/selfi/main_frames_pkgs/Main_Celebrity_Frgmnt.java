/*
 * Shows a two-column grid of celebrity images taken from Main_Utils.celebrityList and reports a
 * tap back to the host activity. onAttach keeps the activity as a Main_Other_Intrce. onCreateView
 * sizes the cells and attaches the click listener. A tap passes the chosen entry to onImagePicked
 * with the tag "Main_Celebrity_Frgmnt", calls showAd on the host, and clears the shared
 * Main_Class_Act.isBackStack flag. The host must be a Main_Class_Act that implements
 * Main_Other_Intrce, or the casts throw ClassCastException.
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

public class Main_Celebrity_Frgmnt extends Fragment {
    GridView gridView;
    int width, height;
    Main_Other_Intrce celebsInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails here, at attach time, if the activity does not implement
        // Main_Other_Intrce.
        celebsInterface = (Main_Other_Intrce) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._frag_celeb, container, false);
        gridView = view.findViewById(R.id.gridView);
        // Cells are narrower than half the screen and taller than they are wide. With a device
        // width of 1080 the width is 540 - 77 = 463 and the height below is 540 + 108 = 648, using
        // integer division.
        width = (Main_Utils.getDeviceWidth(getActivity()) / 2) - (Main_Utils.getDeviceWidth(getActivity()) / 14);
        height = (Main_Utils.getDeviceWidth(getActivity()) / 2) + (Main_Utils.getDeviceWidth(getActivity()) / 10);
        gridView.setAdapter(new Main_CommonAdap_Act(getActivity(), Main_Utils.celebrityList, width, height));
        /*on item clic of grid view listener method implemeted here*/
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position i indexes the same array that was handed to the adapter.
                celebsInterface.onImagePicked(Main_Utils.celebrityList[i], "Main_Celebrity_Frgmnt");
                //ad show method is here
                ((Main_Class_Act) getActivity()).showAd();
                // This static flag is shared with the activity and the other fragments, and each
                // pick sets it to false.
                Main_Class_Act.isBackStack = false;
            }
        });
        return view;
    }
}
