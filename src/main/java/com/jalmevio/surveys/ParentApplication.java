/*
 * Builds the survey media folder tree when the app starts, then loads, writes and compresses
 * survey images in it. onCreate reads the root folder name from preferences, creates the folders
 * under the app's external files directory, then starts Firebase and runs a media scan. The folder
 * fields are shared by the image methods, which rebuild jalmevioImages or jalmevioRefImages from
 * the same preference when onCreate left them null. compressAndDisplayImage ties the rest
 * together: copyFile, Compressor, getUriFromBitmap, getRealPathFromURI, ExifParser and finally
 * setImageWithPicasso. Images are read through Picasso with memory caching turned off.
 */
package com.jalmevio.surveys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmevio.surveys.utility.APIUtility;
import com.jalmevio.surveys.utility.ExifParser;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import id.zelory.compressor.Compressor;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Application object that builds the survey media folder tree under the app's external files
 * directory. The root folder name comes from the "surveys_media_root_folder" preference and
 * defaults to "JALMEVIO".
 */
public class ParentApplication extends MultiDexApplication {
    Context context;
    JalmevioPreferenceManager preferenceManager;
    /**
     * The File fields are only assigned when onCreate runs its setup branch. Otherwise they stay
     * null until one of the image methods rebuilds the one it needs.
     */
    File jalmevioImages;
    File jalmevioRefImages;
    File jalmevioAudios;
    File jalmevioDocumentsFlags;
    File jalmevioLogs;
    File jalmevioZip;
    File jalmevioDocumentsResponses;
    File jalmevioDocumentsQuestions;
    File jalmevioRecording;
    File jalmevioResponses;
    File jalmevioModels;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    @Override
    public void onCreate() {
        super.onCreate();
        preferenceManager = new JalmevioPreferenceManager(this);
        // Set before the early return so that the lazy path rebuilds in setImageWithPicasso and
        // copyImageNoRotationHD always have a context to read.
        StaticVariables.mContext = getApplicationContext();
        int currentapiVersion = Build.VERSION.SDK_INT;

        // On API 23 and above, with "new_pers" true or unset (it defaults to true), onCreate
        // returns here. No folders are made, and Firebase init, the organisation name and
        // refreshGallery below are all skipped. The tree is built only below API 23 or when
        // "new_pers" is false.
        if (currentapiVersion >= Build.VERSION_CODES.M && preferenceManager.getBoolean("new_pers",true))
        {
            return;
        }else {
            String surveysFolderName = preferenceManager.getString("surveys_media_root_folder","JALMEVIO");
            // TempFolder sits beside the root folder, not inside it, and gets its own .nomedia
            // file.
            File jalmevioNoMedia = new File(getExternalFilesDir(null).toString()+"/TempFolder");
            if (!jalmevioNoMedia.exists()) {
                jalmevioNoMedia.mkdirs();
            }
            File jalmevioNoMedia1 = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName);
            if (!jalmevioNoMedia1.exists()) {
                jalmevioNoMedia1.mkdirs();
            }
            // A .nomedia file keeps the media scanner out of the folder. createNewFile just
            // returns false when the file already exists, so reruns raise no exception.
            File noMedia= new File(jalmevioNoMedia.getPath() + "/.nomedia");
            try {
                noMedia.createNewFile();
            }catch (Exception e)
            {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
            File noMedia1= new File(jalmevioNoMedia1.getPath() + "/.nomedia");
            try {
                noMedia1.createNewFile();
            }catch (Exception e)
            {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }

            // Every path hangs off the same root. With root "JALMEVIO", images go to <external
            // files>/JALMEVIO/Images.
            jalmevioRecording = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Recordings");
            jalmevioImages = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Images");
            jalmevioRefImages = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/reference_Images");
            jalmevioAudios = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Audios");
            jalmevioDocumentsResponses = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Documents/Responses");
            jalmevioDocumentsQuestions = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Documents/Questions");
            jalmevioLogs = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Logs");
            jalmevioZip = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Zip");
            jalmevioResponses = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Responses");
            jalmevioModels = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Models");
            jalmevioDocumentsFlags = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Documents/Flags");

            // mkdirs also creates missing parents, so the Documents folder comes into being with
            // its Responses, Questions and Flags children.
            if (!jalmevioAudios.exists()) {
                jalmevioAudios.mkdirs();
            }
            if (!jalmevioImages.exists()) {
                jalmevioImages.mkdirs();
            }
            if (!jalmevioRecording.exists()) {
                jalmevioRecording.mkdirs();
            }
            if (!jalmevioDocumentsResponses.exists()) {
                jalmevioDocumentsResponses.mkdirs();
            }
            if (!jalmevioDocumentsQuestions.exists()) {
                jalmevioDocumentsQuestions.mkdirs();
            }
            if (!jalmevioDocumentsFlags.exists()) {
                jalmevioDocumentsFlags.mkdirs();
            }
            if (!jalmevioLogs.exists()) {
                jalmevioLogs.mkdirs();
            }
            if (!jalmevioZip.exists()) {
                jalmevioZip.mkdirs();
            }
            if (!jalmevioResponses.exists()) {
                jalmevioResponses.mkdirs();
            }
            if (!jalmevioRefImages.exists())
                jalmevioRefImages.mkdirs();
            if (!jalmevioModels.exists())
                jalmevioModels.mkdirs();

            // Opening ErrorLogs.txt in append mode and closing it leaves an empty log file in
            // place. The writer is only opened when the file is missing, so existing entries are
            // never truncated.
            File logFile = new File(jalmevioLogs.getPath() + "/ErrorLogs.txt");
            if (!logFile.exists()) {
                try {
                    BufferedWriter buf = new BufferedWriter(new FileWriter(jalmevioLogs.getPath() + "/ErrorLogs.txt", true));
                    buf.close();
                } catch (Exception e) {
                    StaticVariables.saveErrorLogs(e);
                    e.printStackTrace();
                }
            }
        }

        // Reached only when setup ran or was skipped by the API check, never after the early
        // return above.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance();
        StaticVariables.organisation= preferenceManager.getString("organisation_name","-");
        refreshGallery();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files before the base context is attached, so classes held in
        // them can be loaded from this point on.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Shows a file from the Images folder (not reference_Images). It is centre-cropped to 800x800
     * and never stored in Picasso's memory cache, so a file rewritten under the same name shows
     * its new content. A missing or unreadable file shows white_emptiness.
     */
    public void setImageWithPicasso(String nameOfImage, ImageView imageView) {

        if (jalmevioImages == null) {
            String surveysFolderName = preferenceManager.getString("surveys_media_root_folder","JALMEVIO");
            String mRootPath = StaticVariables.mContext.getExternalFilesDir(null).toString();
            mRootPath += "/"+surveysFolderName+"/Images/";
            // The path built here ends in "/", so the join on the next line gives a doubled slash,
            // which java.io.File folds to one.
            jalmevioImages = new File(mRootPath);
        }

        File imgFile = new File(jalmevioImages.getPath() + "/" + nameOfImage);
        Picasso.get()
                .load(imgFile)
                .error(R.drawable.white_emptiness)
                .centerCrop()
                .resize(800, 800)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public void setServerImageWithPicasso(String imageName, ImageView imageView,int serverId) {
        // SERVER_IMAGE_URL takes the server id first and the image name second. The bitmap goes to
        // a Target rather than straight into the view, so it can be saved before it is displayed.
        String imageUrl = String.format(APIUtility.SERVER_IMAGE_URL, serverId, imageName);
        Picasso.get()
                .load(imageUrl)
                .error(R.drawable.white_emptiness)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The view is filled only after the save reports success, by reloading the
                        // saved file through setLocalImageWithPicasso. A failed download or failed
                        // save leaves the view as it was.
                        StaticVariables.saveServerBitmapToDevice(
                                bitmap,
                                imageName,
                                getApplicationContext(),
                                new StaticVariables.FileSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        setLocalImageWithPicasso(imageName, imageView);
                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
    }

    /**
     * Resolves the name against reference_Images through getImageFile. When the file is missing it
     * returns early, so the view keeps its current content instead of showing the error drawable.
     */
    public void setLocalImageWithPicasso(String imageName,ImageView imageView){
        try {
            File imgFile = getImageFile(imageName);
            if (!imgFile.exists()){
                return;
            }
            // With resize and no centre-crop, the image is scaled to exactly 800x800.
            Picasso.get()
                    .load(imgFile)
                    .resize(800, 800)
                    .error(R.drawable.white_emptiness)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike setLocalImageWithPicasso, there is no existence check here, so a missing file shows
     * white_emptiness. The image is loaded at full size.
     */
    public void setLocalImageWithPicassoNoResize(String imageName,ImageView imageView){
        try {
            File imgFile = getImageFile(imageName);
            Picasso.get()
                    .load(imgFile)
                    .error(R.drawable.white_emptiness)
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path only. It neither checks that the file exists nor creates reference_Images.
     */
    public File getImageFile(String imageName){
        if (jalmevioRefImages == null) {
            String surveysFolderName = preferenceManager.getString("surveys_media_root_folder","JALMEVIO");
            jalmevioRefImages = new File(getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/reference_Images");
        }

        return new File(jalmevioRefImages.getPath() + "/" + imageName);
    }

    /**
     * Writes a quality-100 JPEG named exactly imageName, with no extension added. Failures are
     * logged and swallowed.
     */
    public void copyImageNoRotationHD(Bitmap bitmap, String imageName) {

        try {
            if (jalmevioImages == null) {
                String surveysFolderName = preferenceManager.getString("surveys_media_root_folder","JALMEVIO");
                jalmevioImages = new File(StaticVariables.mContext.getExternalFilesDir(null).toString() + "/" + surveysFolderName+"/Images");
            }

            // The lazy rebuild above creates no directory, so a missing Images folder makes this
            // constructor throw, and the error is logged.
            FileOutputStream out = new FileOutputStream(jalmevioImages.getPath() + "/" + imageName);
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Survey Image", "Error ", e);
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Inserts the bitmap into the MediaStore as a new gallery entry titled "Title" and returns
     * that entry's content Uri. compressAndDisplayImage resolves the Uri back to a file path with
     * getRealPathFromURI.
     */
    public Uri getUriFromBitmap(Context applicationContext, Bitmap compressedBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(),compressedBitmap, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Moves the file of a Uri from getUriFromBitmap onto target. Where the move fails, the bitmap
     * is written to target instead and the gallery entry is deleted, so no stray copy is left.
     */
    public void moveBitmapFile(File source, File target, Bitmap bitmap, Uri uri) {
        if (source.renameTo(target)) {
            return;
        }
        // The fallback writes at JPEG quality 100. The gallery entry is deleted even when this
        // write fails.
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        getContentResolver().delete(uri, null, null);
    }
    public Uri getUriFromBitmap(Context inContext, Bitmap inImage, String fileNames) throws Exception {

        // Writes under the Images folder of the configured root folder. A
        // missing Images folder makes the FileOutputStream throw to the caller.
        String mRootPath = this.getExternalFilesDir(null).toString();
        mRootPath += "/" + preferenceManager.getString("surveys_media_root_folder","JALMEVIO") + "/Images";

        File fileToSave = new File(mRootPath, fileNames);
        OutputStream fOut = new FileOutputStream(fileToSave);
        // 100 means no compression, the lower you go, the stronger the compression
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();
        fOut.close();

        // The file written above stays in Images, and insertImage adds a second copy to the
        // gallery, using the file name as both title and description. The returned Uri points to
        // the gallery copy.
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), fileToSave.getAbsolutePath(), fileToSave.getName(), fileToSave.getName()));
    }

    /**
     * Reads the DATA column, the file path on disk, from the first row of the query. A null cursor
     * or an empty result throws to the caller.
     */
    public String getRealPathFromURI( Context applicationContext,Uri contentUri) {

        Cursor cursor = applicationContext.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        cursor.close();
        return path;
    }

    /**
     * Errors are logged and swallowed, so a caller carries on even when the destination was never
     * written.
     */
    public void copyFile(File source, File destination) {
        try {
            FileUtils.copyFile(source, destination);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    /**
     * Copies the source into Images under fileName, then compresses it to at most
     * 640x480 at JPEG quality 80. The compressed file replaces the full-size copy. The returned
     * file is always the target path, even when compression throws, in which case it may still
     * hold the uncompressed copy.
     */
    public File compressAndDisplayImage(int deleteSource, String imagePath, String fileName, ImageView imageView, boolean contains) {
        if (jalmevioImages == null) {
            String rep_folder_name = preferenceManager.getString("surveys_media_root_folder","JALMEVIO");
            jalmevioImages = new File(getExternalFilesDir(null).toString() + "/" + rep_folder_name+"/Images");
            if (!jalmevioImages.exists()) {
                jalmevioImages.mkdirs();
            }
        }

        // oldImage and tempCompressedPath name the same file in Images, so the compressed result
        // ends up where the full-size copy was first placed.
        File oldImage = new File(jalmevioImages.getPath() + "/" + fileName);
        File tempImage = new File(imagePath);
        File tempCompressedPath = new File(jalmevioImages.getPath()+"/"+fileName);

        // When the source already is that target path, the copy is skipped, since copying a file
        // onto itself would fail.
        if(!tempImage.getPath().equals(tempCompressedPath.getPath())){
            copyFile(tempImage,tempCompressedPath);
        }
        else
            tempCompressedPath=tempImage;

        // Stores the final file name under "new_file_name" before compression. It is therefore
        // saved even if compression later throws.
        preferenceManager.put("new_file_name",tempCompressedPath.getName());

        // The bitmap is decoded from the copy in Images, not from the original source.
        Compressor compressor= new Compressor(StaticVariables.mContext);
        try {
            Bitmap compressedImageBitmap=compressor
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(80)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(jalmevioImages.getPath())
                    .compressToBitmap(tempCompressedPath);

            // The compressed bitmap reaches disk through a gallery entry. Its real path is looked
            // up, and that file is renamed over oldImage. When the rename fails, the bitmap is
            // written to oldImage directly at quality 80 and the gallery entry is removed, the
            // same fallback as moveBitmapFile.
            Uri imgUri=getUriFromBitmap(this,compressedImageBitmap);

            String realPath=getRealPathFromURI(this,imgUri);

            File com= new File(realPath);
            if (!com.renameTo(oldImage)) {
                FileOutputStream comOut = new FileOutputStream(oldImage);
                compressedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, comOut);
                comOut.flush();
                comOut.close();
                getContentResolver().delete(imgUri, null, null);
            }

            // When contains is false, an uncompressed copy is also kept in JALMEVIO/TempImages.
            if(!contains) {
                // This path always uses the literal JALMEVIO folder, whatever
                // "surveys_media_root_folder" is set to. The copy comes from the untouched source,
                // so it keeps the full size.
                File tempImgFile=new File(getExternalFilesDir(null).toString()+"/JALMEVIO/TempImages");
                if(!tempImgFile.exists())
                    tempImgFile.mkdirs();

                File tempImgFilePath=new File(tempImgFile.getPath()+"/"+fileName);

                copyFile(tempImage,tempImgFilePath);

                //maintaining exif info
                ExifParser.parse(tempImage, tempImgFilePath);
            }

            //maintaining exif info
            ExifParser.parse(tempImage, oldImage);

            // Only the value 1 deletes the source; any other value keeps it. The path check stops
            // the method from deleting its own output when the source already is the target.
            if (deleteSource == 1 && !tempImage.getPath().equals(oldImage.getPath())) {
                tempImage.delete();
            }
        } catch (Exception e) {
            // Exceptions are only printed, not passed to saveErrorLogs. Execution still goes on to
            // display the image and return oldImage.
            e.printStackTrace();
        }

        if (imageView != null) {
            // Reloads by fileName from Images, which is the same file as oldImage, so the view
            // shows the compressed result.
            setImageWithPicasso(fileName, imageView);
        }

        return oldImage;
    }

    /**
     * Below KitKat, broadcasts a scan request for the app's external files directory. From KitKat
     * on, scans the root of external storage and logs when the scan completes. Any exception from
     * the scan request is ignored.
     */
    public void refreshGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.getExternalFilesDir(null).toString())));

        } else {
            try {
                MediaScannerConnection.scanFile(this, new String[] { Environment.getExternalStorageDirectory().toString() }, null, (path, uri) -> Log.d("Survey", "Gallery scanned successfully"));
            } catch (Exception e) {

            }
        }
    }
}
