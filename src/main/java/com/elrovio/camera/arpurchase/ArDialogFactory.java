/*
 * Builds the AR purchase dialog. Its one static method returns an ArPurchaseView, passing the view
 * model before the material to match that constructor's order.
 */
package com.elrovio.camera.arpurchase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.sweetphoto.bean.ArMaterial;

public class ArDialogFactory {

  /**
   * The private constructor leaves the static factory method as the only entry point.
   */
  private ArDialogFactory() {
  }

  public static BaseArInAppDialog createDialog(
      @NonNull Context context,
      @NonNull ArMaterial arMaterial,
      @Nullable ArGroupViewModel viewModel,
      boolean isAutoSelect,
      String source) {
    return new ArPurchaseView(context,viewModel,arMaterial,isAutoSelect,source);
  }
}
