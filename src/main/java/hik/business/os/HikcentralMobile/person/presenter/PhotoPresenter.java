package hik.business.os.HikcentralMobile.person.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.CreatePersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.person.CameraActivity;
import hik.business.os.HikcentralMobile.person.CropActivity;
import hik.business.os.HikcentralMobile.person.PersonCache;
import hik.business.os.HikcentralMobile.person.PersonSessionHolder;
import hik.business.os.HikcentralMobile.person.PreviewPhotoAcitivty;
import hik.business.os.HikcentralMobile.person.session.SessionHolder;
import hik.business.os.HikcentralMobile.person.contract.ConfirmCallback;
import hik.business.os.HikcentralMobile.person.contract.PhotoCaptureContract;
import hik.business.os.HikcentralMobile.person.view.ChooseIconDialog;
import hik.common.os.acsbusiness.domain.OSACFactory;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PhotoPresenter extends BasePresenter implements CreatePersonTask.CreatePersonCallback, ConfirmCallback, PhotoCaptureContract.Presenter, Observer
{
	private PhotoCaptureContract.View2 view;
	private ChooseIconDialog photoDialog;
	private Activity activity;

	/**
	 * True for the person path, which uploads through CreatePersonTask; false for the visitor
	 * path, which edits PersonSessionHolder.
	 */
	private boolean personMode = true;

	public PhotoPresenter(Context context, PhotoCaptureContract.View2 view)
	{
		this.view = view;
		this.view.setPresenter(this);
		this.activity = (Activity) context;

		//监听变量改变
		SessionHolder.getInstance().addObserver(this);
	}

	private void createPerson()
	{
		CreatePersonTask task = new CreatePersonTask(this);
		ActionTask actionTask = new ActionTask(task);
		actionTask.execute();
	}

	@Override
	public void onTakePhoto()
	{
		photoDialog.dismiss();
		PermissionUtils
				.permission(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE)
				.callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(List<String> granted) {
						//有权限直接跳转
						Intent intent = new Intent(activity, CameraActivity.class);
						activity.startActivity(intent);
					}

					@Override
					public void onDenied(List<String> granted, List<String> denied) {

						if(!denied.isEmpty()) {
							//有无权限拒绝，都提示没有权限
							ToastUtil.showToast(activity, R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
						}
					}
				}).rationale(new PermissionUtils.OnRationaleListener()
		{
			@Override
			public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest)
			{
				// Continues with the permission request straight away instead of showing a
				// rationale first.
				shouldRequest.again(true);
			}
		}).request();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 100 is the gallery pick started in onChooseFromAlbum; the crop screen is then
		// started with request code 200.
		if(requestCode == 100)
		{
			if(resultCode == Activity.RESULT_OK && data != null)
			{
				Uri uri = data.getData();

				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor actualImageCursor = activity.getContentResolver().query(uri ,proj, null, null, null);
				// The count is checked only after moveToFirst; a zero count shows the storage hint
				// and stops before any column is read.
				actualImageCursor.moveToFirst();
				int imageIndex = actualImageCursor.getColumnIndex(proj[0]);

				if(actualImageCursor.getCount() == 0){
					ToastUtil.showToast(activity, R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
					return;
				}

				String filePath = actualImageCursor.getString(imageIndex);

				Bitmap bitmap = BitmapUtil.decodeBitmap(filePath);
				// A path that cannot be decoded is dropped silently, so the crop screen is never
				// opened.
				if(bitmap == null){
					return;
				}

				Intent intent = new Intent(activity, CropActivity.class);
				intent.putExtra("photo_path", filePath);

				activity.startActivityForResult(intent, 200);
			}
		}
	}

	@Override
	public void onResult(Person person, XCError error)
	{
		view.dismissLoading();
		if(!KnownErrors.isEmptyError(error))
		{
			handleError(error);
		}
		else
		{
			// The created person is kept in PersonCache; writeFormToPerson later fills in its
			// fields.
			PersonCache.getInstance().setPerson(person);
			view.setPersonCode(person.getPersonCode());
		}
	}

	@Override
	public void onEditableChanged(boolean isEditable) {
		personMode = isEditable;
		view.setEditable(isEditable);
		// Changing mode immediately creates a new person or a new visitor record for that
		// mode.
		reset();
	}

	@Override
	public void onChooseFromAlbum()
	{
		photoDialog.dismiss();

		PermissionUtils.permission(Manifest.permission_group.STORAGE).callback(new PermissionUtils.SimpleCallback()
		{
			@Override
			public void onGranted()
			{
				Intent getImageByalbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(getImageByalbum, 100);
			}

			@Override
			public void onDenied()
			{
				ToastUtil.showToast(activity, R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
			}
		}).rationale(new PermissionUtils.OnRationaleListener()
		{
			@Override
			public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest)
			{
				shouldRequest.again(true);
			}
		}).request();
	}

	@Override
	public void reset()
	{
		PersonCache.getInstance().setPhoto(null);
		view.clearForm();
		if(personMode){
			createPerson();
		}else{
			// Visitor mode starts with a fresh entity created from an empty id.
			PersonSessionHolder.getInstance().setPerson((VisitorRecord) OSACFactory.createOSACVisitorEntity(""));
		}
	}

	@Override
	public void clearPhoto()
	{
		PersonCache.getInstance().setPhoto(null);
		view.clearPhoto();
	}

	@Override
	public void onPhotoClick()
	{
		if(PersonCache.getInstance().getPhoto() != null)
		{
			Intent intent = new Intent(activity, PreviewPhotoAcitivty.class);
			activity.startActivityForResult(intent, 100);
		}
		else
		{
			photoDialog = new ChooseIconDialog(activity);
			photoDialog.setListener(this);
			photoDialog.show();
		}
	}

	@Override
	public byte[] getPhotoData()
	{
		return view.getPhotoBytes();
	}

    @Override
    public void writeFormToPerson() {
        if(personMode){
			// Server type 2 copies one name into every name field; other servers build the name
			// from the given and family names, joined by a space.
			if (OSBServer.getServerType() == 2) {
				PersonCache.getInstance().getPerson().setGivenName(view.getName());
				PersonCache.getInstance().getPerson().setFamilyName(view.getName());
				PersonCache.getInstance().getPerson().setFullName(view.getName());
			} else {
				PersonCache.getInstance().getPerson().setGivenName(view.getGivenName());
				PersonCache.getInstance().getPerson().setFamilyName(view.getFamilyName());
				PersonCache.getInstance().getPerson().setFullName(view.getGivenName()+" "+view.getFamilyName());
			}

            PersonCache.getInstance().getPerson().setGenderType(view.getSex());
            PersonCache.getInstance().getPerson().setValidBeginTime(DateUtils.toXCTime(view.getValidBeginTime()));
            PersonCache.getInstance().getPerson().setValidEndTime(DateUtils.toXCTime(view.getValidEndTime()));
        }else{
			if (OSBServer.getServerType() == 2) {
				PersonSessionHolder.getInstance().getPerson().setGivenName(view.getName());
				PersonSessionHolder.getInstance().getPerson().setFamilyName(view.getName());
				PersonSessionHolder.getInstance().getPerson().setFullName(view.getName());
			} else {
				PersonSessionHolder.getInstance().getPerson().setGivenName(view.getGivenName());
				PersonSessionHolder.getInstance().getPerson().setFamilyName(view.getFamilyName());
				PersonSessionHolder.getInstance().getPerson().setFullName(view.getGivenName()+" "+view.getFamilyName());

			}
            PersonSessionHolder.getInstance().getPerson().setGenderType(view.getSex());
            PersonSessionHolder.getInstance().getPerson().setValidBeginTime(DateUtils.toXCTime(view.getValidBeginTime()));
            PersonSessionHolder.getInstance().getPerson().setValidEndTime(DateUtils.toXCTime(view.getValidEndTime()));
        }
    }

	@Override
	public void showPersonInfo()
	{
		view.showPersonInfo();
	}

	@Override
	public boolean isPersonMode()
	{
		return personMode;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		SessionHolder.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object o)
	{
		if(observable instanceof SessionHolder)
		{
			// The notified value is expected to be a file path String; an empty path or a bitmap
			// that fails to decode leaves the photo unchanged.
			String avatarFilePath = (String) o;
			if(!TextUtils.isEmpty(avatarFilePath))
			{
				Bitmap bitmap = BitmapUtil.decodeBitmap(avatarFilePath);
				if(bitmap != null)
				{
					PersonCache.getInstance().setPhoto(bitmap);
					view.showPhoto(bitmap);
				}
			}
		}
	}
}
