package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telriren.fotoeditor.FaceLayoutMapper;
import com.telriren.fotoeditor.entity.FaceRegion;

import java.util.List;

/**
 * 在每张可见的脸上画提示圈（可点的提示），被选中的脸画实心圈；提示与选中由页面控制
 */
public class FacePointTipsView extends View {
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FaceLayoutMapper faceController;
    private int selectedFace = -1;
    private int selectedArea = -1;
    private boolean tipsShown;
    private boolean faceTipsShown;

    public FacePointTipsView(Context context) {
        this(context, null);
    }

    public FacePointTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tipPaint.setStyle(Paint.Style.STROKE);
        tipPaint.setStrokeWidth(1.5f * density);
        tipPaint.setColor(0xCCFFFFFF);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(2.5f * density);
        selectedPaint.setColor(0xFFFB5986);
    }

    public void setFaceController(FaceLayoutMapper faceController) {
        this.faceController = faceController;
        invalidate();
    }

    /**
     * @param area the face part picked (an EffectCategory), or -1 for the whole face
     */
    public void selectFace(int faceIndex, int area) {
        selectedFace = faceIndex;
        selectedArea = area;
        invalidate();
    }

    public int getSelectedArea() {
        return selectedArea;
    }

    /** Shows the marks on every visible face. */
    public void showFaceTips() {
        faceTipsShown = true;
        show();
    }

    /** Shows the mark of the selected face. */
    public void showTips() {
        tipsShown = true;
        show();
    }

    public void hideTips() {
        tipsShown = false;
        invalidate();
    }

    /** Hides every mark until one of the show calls. */
    public void dismissTips() {
        tipsShown = false;
        faceTipsShown = false;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void clear() {
        selectedFace = -1;
        selectedArea = -1;
        dismissTips();
    }

    public void release() {
        faceController = null;
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceController == null || (!tipsShown && !faceTipsShown)) {
            return;
        }
        List<FaceRegion> faces = faceController.getFaces();
        if (faces == null) {
            return;
        }
        for (int i = 0; i < faces.size(); i++) {
            boolean selected = i == selectedFace;
            if (!faceController.isFaceVisible(i) || (!faceTipsShown && !selected)) {
                continue;
            }
            RectF bounds = faces.get(i).getBounds();
            float[] centre = {bounds.centerX(), bounds.centerY()};
            float[] corner = {bounds.right, bounds.centerY()};
            faceController.mapToView(centre);
            faceController.mapToView(corner);
            float radius = (float) Math.hypot(corner[0] - centre[0], corner[1] - centre[1]);
            canvas.drawCircle(centre[0], centre[1], radius, selected ? selectedPaint : tipPaint);
        }
    }
}
