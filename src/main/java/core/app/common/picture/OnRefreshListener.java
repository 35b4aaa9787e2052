package core.app.common.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.util.ArrayList;

/**
 * The picture selector's crop step. No crop library (uCrop) is served here, so the picked image is
 * handed back as the crop result, uncropped.
 */
public class OnRefreshListener implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, srcUri));
    }
}
