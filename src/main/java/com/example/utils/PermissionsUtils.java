/*
 * Holds permission groups, request codes and settings-prompt messages, plus two entry points built
 * on PermissionManager. checkPermission sends a runtime request on API 23 and above; on older
 * versions it checks the permissions directly and reports to a PermissionsListener. goToAppSetting
 * picks a message from the first denied permission and offers either the app's system settings
 * page or finishing the activity.
 */
package com.example.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.example.contract.PermissionsListener;

import java.util.List;

public class PermissionsUtils {

    /**
     * Bundles location, phone-state and storage; camera is not included.
     */
    public static final String[] PERMISS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request codes run from 0xC9 to 0xCC, one per single-permission group.
     */
    public static final int PERMISSIONS_GPS = 0x000000C9;
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final String[] GPS_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public static final String[] IMEI_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static final int PERMISSIONS_IMEI = 0x000000CA;
    public static final int PERMISSIONS_CAMERA = 0x000000CB;
    public static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE =  0x000000CC;
    public static final String CAMERA_PERMISSIONS_MESSAGE = "当前应用需要相机权限,是否跳转到设置页面打开读取权限";
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE = "当前应用需要读取权限,是否跳转到设置页面打开读取权限";
    public static final String IMEI_PERMISSIONS_MESSAGE = "当前应用需要电话权限,是否跳转到设置页面打开读取权限";
    public static final String LOCATION_PERMISSIONS_MESSAGE = "当前应用需要打开定位功能,是否跳转到设置页面打开定位权限";
    public static final String GPS_PERMISSIONS_MESSAGE = "当前应用需要打开GPS功能,是否跳转到设置页面打开定位权限";
    /**
     * Has the same value, 0xCC, as PERMISSIONS_WRITE_EXTERNAL_STORAGE, so a result handler cannot
     * tell the two apart by code alone.
     */
    public static final int REQUEST_PERMISSIONS = 0x000000CC;


    public static void checkPermission(Activity activity,int reqcode,PermissionsListener listener,@NonNull String... permissions){

        // On API 23 and above the answer arrives later through the host's
        // onRequestPermissionsResult, and the listener here is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            PermissionManager.requestPermission(
                    activity,
                    reqcode,permissions
            );
        }else{   int result=PermissionManager.permissionToOp(activity,permissions);
            if(  result== PermissionManager.ALLOWED){ //对应已打开
                listener.checkPermission(activity,true,permissions);
            }else  if( result== PermissionManager.IGNORED){ //对应已拒绝
                listener.checkPermission(activity,false,permissions);
            }

        }
    }
    public  static void goToAppSetting(final Activity activity, List<String> list) {
        String message="";
        // Only the first denied permission chooses the message; an empty list throws at get(0),
        // and an unmatched permission keeps the initial message.
        if(list.get(0).equals(LOCATION_PERMISSIONS[0]))
            message= LOCATION_PERMISSIONS_MESSAGE;
        else if(list.get(0).equals(GPS_PERMISSIONS[0]))
            message= GPS_PERMISSIONS_MESSAGE;
        else if(list.get(0).equals(IMEI_PERMISSIONS[0]))
            message= IMEI_PERMISSIONS_MESSAGE;
        else if(list.get(0).equals(CAMERA_PERMISSIONS[0]))
            message= CAMERA_PERMISSIONS_MESSAGE;
        else if(list.get(0).equals(WRITE_EXTERNAL_STORAGE_PERMISSIONS[0]))
            message= WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE;

        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);

        // This button opens the app's details page in system settings, started for a result under
        // REQUEST_PERMISSIONS.
        builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name is the form the
                // details-settings action expects.
                Uri uri=Uri.fromParts("package",activity.getPackageName(),null);
                intent.setData(uri);
                activity.startActivityForResult(intent,REQUEST_PERMISSIONS);
                dialog.dismiss();
            }
        });
        // Cancel dismisses the dialog and finishes the host activity.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });

        builder.create().show();
    }
}
