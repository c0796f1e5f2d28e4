package hik.business.os.HikcentralMobile.thumbnail;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缩略图的adapter
 *
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Keyed by parent resource, since one parent can be shown in several ImageViews that all take
   * its snapshot.
   */
  public Map<Resource, List<ImageView>> viewsByResource = new HashMap<>();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return 0;
  }

  public void clearViews() {
    for (Resource resource : viewsByResource.keySet()) {
      List<ImageView> vList = viewsByResource.get(resource);
      for (ImageView imageView : vList) {
        if (imageView != null) {
          // Clearing the tags makes a later updateBitmap skip these views even if they are still
          // on screen.
          imageView.setTag(R.id.tag_first, null);
          imageView.setTag(R.id.tag_second, null);
          LogUtil.debug("BaseLogicalResourceAdapter",
              "clearMapViewList     " + "imageView:" + imageView);
        }
      }
    }
    viewsByResource.clear();
  }


  public void updateBitmap(Resource resource, Bitmap bitmap) {
    List<ImageView> imageViewList = viewsByResource.get(resource);
    if (imageViewList == null || imageViewList.isEmpty()) {
      return;
    }

    Bitmap newBitmap = null;
    // The snapshot is scaled to the small camera image size before it is shown.
    newBitmap = BitmapUtil
        .resizeBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(),
            CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());

    for (ImageView imageView : imageViewList) {
      // A recycled view may now be bound to another parent, so only views whose first tag is still
      // this resource are updated.
      if (imageView == null || imageView.getTag(R.id.tag_first) == null
          || imageView.getTag(R.id.tag_first) != resource) {
        continue;
      }
      LogUtil.debug("BaseLogicalResourceAdapter", "updateImage     " + "imageView:" + imageView);
      if (newBitmap != null) {
        imageView.setImageBitmap(newBitmap);
        imageView.setScaleType(ScaleType.FIT_XY);
      } else {
        // A null bitmap restores the placeholder chosen from the child resource kept in the second
        // tag.
        setPlaceholderImage((Resource) imageView.getTag(R.id.tag_second), imageView);
      }
    }
  }


  public void bindImageView(Resource resource, ImageView imageView) {
    Resource fatherResource = resource.getParent();
    // The first tag holds the parent, which decides updates, and the second holds the child, which
    // decides the placeholder.
    imageView.setTag(R.id.tag_first, fatherResource);
    imageView.setTag(R.id.tag_second, resource);
    if (!viewsByResource.containsKey(fatherResource)) {
      viewsByResource.put(fatherResource, new ArrayList<ImageView>());
    }
    // Removing it first keeps each view in the list only once when the same view is bound again.
    if (viewsByResource.get(fatherResource).contains(imageView)) {
      viewsByResource.get(fatherResource).remove(imageView);
    }
    viewsByResource.get(fatherResource).add(imageView);

    Bitmap bitmap = fatherResource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
      imageView.setScaleType(ScaleType.FIT_XY);
      return;
    }

    // If no cached small image exists, the placeholder is shown until updateBitmap delivers one.
    setPlaceholderImage(resource, imageView);
  }

  public void setPlaceholderImage(Resource resource, ImageView imageView) {
    // A resource of none of these types keeps its current image and only the scale type changes.
    if (resource != null) {
      if (resource instanceof ControlResource) {
        imageView.setImageResource(R.mipmap.os_hcm_default_door_w);
      } else if (resource instanceof ParkingArea) {
        imageView.setImageResource(R.mipmap.os_hcm_default_elevator_w);
      } else if (resource instanceof ArmingResource) {
        imageView.setImageResource(R.mipmap.os_hcm_default_radar_w);
      } else if (resource instanceof CameraResource) {
        imageView.setImageResource(R.mipmap.os_hcm_default_camera_w);
      }

    } else {
      imageView.setImageResource(R.mipmap.os_hcm_default_camera_w);
    }
    imageView.setScaleType(ScaleType.CENTER);
  }

}
