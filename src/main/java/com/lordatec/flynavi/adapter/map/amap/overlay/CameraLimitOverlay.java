/*
 * Draws speed-limit and road-camera icons over an AMap view for a list of CameraInfo entries,
 * skipping the entries before startIndex. setCameras, setStartIndex and setVisible only store
 * values, which draw reads on the next frame. attach must run before draw because draw uses map.
 * draw returns without drawing when the overlay is hidden, when the zoom is more than six levels
 * below the maximum, or when the list is null or empty. Both icon types share one size, one UV
 * buffer and one vertex scratch buffer.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.overlay.MapOverlay;
import com.lordatec.flynavi.model.CameraInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class CameraLimitOverlay implements MapOverlay {
	private Context context = null;
	private AMap map = null;
	/**
	 * The caller's list is stored by reference and iterated during each draw.
	 */
	private List<CameraInfo> cameras = null;
    /**
     * The default of -1 skips nothing, because no index is less than -1.
     */
    private int startIndex = -1;
	private int width = 0;
    private int height = 0;
    private GLTexture limitSprite = null;
    private GLTexture cameraSprite = null;
    private FloatBuffer texCoordBuffer = null;
    private boolean visible = true;
    private float[] vertexCoords = new float[8];
    private FloatBuffer vertexBuffer = null;
	
	public CameraLimitOverlay(Context context) {
		this.context = context;
		
        // The limit bitmap's pixel size is used for both icon types.
        Bitmap limitBmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.road_camera_limit);
        this.width = limitBmp.getWidth();
        this.height = limitBmp.getHeight();

		this.limitSprite = new GLTexture(limitBmp);
        // The camera sprite is drawn with the limit sprite's UVs, so both textures need the same
        // UV layout.
        this.texCoordBuffer = this.limitSprite.getUvBuffer();

        Bitmap cameraBmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.road_camera);
        this.cameraSprite = new GLTexture(cameraBmp);
		
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        
		
	}
		
	@Override
	public void clear() {
		this.context = null;
		this.map = null;
	}

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
	
	@Override
	public void attach(MapView mapView) {
		this.map = mapView.getMap();
	}


	public void setCameras(List<CameraInfo> cameras) {
		this.cameras = cameras;
	}

	@Override
	public void draw(GL10 gl) {
		if (!this.visible) {
			return;
		}
		
		float currLevel = this.map.getCameraPosition().zoom;
		// For example, with a maximum zoom of 20 the icons are drawn only at zoom 14 or above.
		if (currLevel < this.map.getMaxZoomLevel() - 6) {
			return;
		}
		
		// Reading the field once means the whole frame works on a single list reference, even if
		// setCameras runs meanwhile.
		List<CameraInfo> currCameras = this.cameras; 
		if (currCameras == null || currCameras.isEmpty()) {
			return;
		}
		
		int currIndex = this.startIndex;
		
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1, 1, 1, 1);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		int i = 0;
		for (CameraInfo camera : currCameras) {
			// i counts every entry, null ones included, so with startIndex 3 the entries at
			// positions 0 to 2 are skipped and position 3 is drawn.
			if (i++ < currIndex) {
				continue;
			}
			if (camera == null) {
				continue;
			}
			
			Projection projection = this.map.getProjection();
			PointF integerMerPixel = projection.toOpenGLLocation(new LatLng(camera.getLatitude(), camera.getLongitude()));
			
			gl.glPushMatrix();
		    gl.glTranslatef(integerMerPixel.x, integerMerPixel.y, 0.0f);
		    // Only the bearing is applied, with no tilt, so the icon lies flat in the map plane.
		    gl.glRotatef(this.map.getCameraPosition().bearing, 0.0f, 0.0f, 1.0f); // rotate in plane coords

	        float w = projection.toOpenGLWidth(width);
			float h = projection.toOpenGLWidth(height);
	        
	        // The quad runs from x 0 to w and from y 0 to -h, so the camera's location is the
	        // icon's top-left corner. It uses the full width and height, not half of each.
	        vertexCoords[0] = 0.0f;
	        vertexCoords[1] = 0.0f;
	        vertexCoords[2] = 0.0f;
	        vertexCoords[3] = -h;
	        vertexCoords[4] = w;
	        vertexCoords[5] = 0.0f;
	        vertexCoords[6] = w;
	        vertexCoords[7] = -h;
	        
	        vertexBuffer.put(vertexCoords, 0, vertexCoords.length);
	        vertexBuffer.position(0);
	        
	        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
	        
	        // Type 0 selects the limit icon, and every other type value selects the camera icon.
	        if (camera.getType() == 0) {
	        	this.limitSprite.uploadTexture(gl);
	        } else {
	        	this.cameraSprite.uploadTexture(gl);
	        }
	        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	        gl.glPopMatrix();
						    						
		}
		
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

}
