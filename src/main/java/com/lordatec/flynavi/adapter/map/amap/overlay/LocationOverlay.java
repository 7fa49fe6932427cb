/*
 * Draws a current-position icon, and optionally a car icon, at a real-time location, each rotated
 * to the location's heading. updateLocation keeps the previous fix next to the new one and asks
 * the map for a frame. When preferPrevious is set, draw uses whichever of the two fixes lies
 * closer to the camera target. showCar turns the car icon on, and it is drawn before the position
 * icon, so the position icon appears on top. attach must run before draw because draw reads map.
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
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.model.RTLocation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class LocationOverlay implements MapOverlay {
	/**
	 * These sizes are pixel values read from dimension resources in the constructor.
	 */
	private int myLocationSize = 0;
	private int indicateEndSize = 0;
	private Context context = null;
	private AMap map = null;
	
	/**
	 * The previous fix is read only when preferPrevious is set.
	 */
	private RTLocation prevLocation = null;
	private RTLocation location = null;

	private int myLocationHalfW = 0;
	private int myLocationHalfH = 0;
    private GLTexture locationSprite = null;
    private FloatBuffer locTexCoords = null;
    private float[] locVertexCoords = new float[8];
    private FloatBuffer locVertexBuffer = null;
    
    private float[] carVertexCoords = new float[8];
    private FloatBuffer carVertexBuffer = null;
	/**
	 * carSize holds half of indicateEndSize and is used as the car quad's half width.
	 */
	private int carSize = 0;
	private int carHalfH = 0;
	private GLTexture carSprite = null;
	private FloatBuffer carTexCoords = null;
	
	private boolean preferPrevious = false;
	private boolean carVisible = false;
	
	public LocationOverlay(Context context) {
		this.context = context;
		
		this.myLocationSize = context.getResources().getDimensionPixelSize(R.dimen.my_location_size);
		this.indicateEndSize = context.getResources().getDimensionPixelSize(R.dimen.indicate_end_size);
		
        Bitmap myLocBmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_location);
        // Both half sizes come from one dimension, so the icon is drawn square whatever the
        // bitmap's aspect ratio; for example, 48 px gives 24 for each.
        this.myLocationHalfW = this.myLocationSize >> 1;
        this.myLocationHalfH = this.myLocationSize >> 1;
        this.locationSprite = new GLTexture(myLocBmp);
        this.locTexCoords = this.locationSprite.getUvBuffer();
        
        ByteBuffer vbb = ByteBuffer.allocateDirect(locVertexCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        locVertexBuffer = vbb.asFloatBuffer();
		
        Bitmap carBmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.navi_car_to_end);
        // For example, an indicateEndSize of 64 px gives 32 for each half, which makes the car a
        // 64x64 px square centred on the location.
        this.carSize = this.indicateEndSize >> 1;
        this.carHalfH = this.indicateEndSize >> 1;
        this.carSprite = new GLTexture(carBmp);
        this.carTexCoords = this.carSprite.getUvBuffer();

        ByteBuffer carBuffer = ByteBuffer.allocateDirect(carVertexCoords.length * 4);
        carBuffer.order(ByteOrder.nativeOrder());
        carVertexBuffer = carBuffer.asFloatBuffer();
	}
	
	@Override
	public void clear() {
		this.context = null;
		this.map = null;
	}

	@Override
	public void attach(MapView mapView) {
		this.map = mapView.getMap();
	}
	
	/**
	 * On the first call prevLocation becomes null. Before attach the fix is still stored, but no
	 * frame is requested.
	 */
	public void updateLocation(RTLocation loc) {
		this.prevLocation = this.location;
		this.location = loc;
		
		if (this.map != null) {
			this.map.runOnDrawFrame();
		}
	}

	@Override
	public void draw(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1, 1, 1, 1);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        
        
        RTLocation currLoc = this.location;
        LatLng centerPoint = this.map.getCameraPosition().target;
        // For example, if the current fix is 120 m from the camera target and the previous fix is
        // 80 m away, the previous fix is drawn. If either fix is null, the current fix is used.
        if (this.preferPrevious) {
	        if (currLoc != null && this.prevLocation != null) {
				double currLoc2CenterDistance = GeoUtils.calcDistanceMeters(this.location.getLongitude2(), this.location.getLatitude2(), centerPoint.longitude, centerPoint.latitude);
				double prevLoc2CenterDistance = GeoUtils.calcDistanceMeters(this.prevLocation.getLongitude2(), this.prevLocation.getLatitude2(), centerPoint.longitude, centerPoint.latitude);
				if (currLoc2CenterDistance > prevLoc2CenterDistance) {
					currLoc = this.prevLocation;
				}
			}
		}

        // Nothing shown clears carVisible, so once showCar has run, the car is drawn on every
        // frame that has a location.
        if (this.carVisible) {
	        if (currLoc != null) {
		        Projection carProjection = this.map.getProjection();
		        PointF carPixel = carProjection.toOpenGLLocation(currLoc.getLatLng());
				
		        gl.glPushMatrix();
		        gl.glTranslatef(carPixel.x, carPixel.y, 0.0f);
		        // The rotation follows the fix's heading, not the camera bearing, and no tilt is
		        // applied.
		        gl.glRotatef(currLoc.getHeading(), 0.0f, 0.0f, 1.0f); // rotate in plane coords
		
		        // The pixel half extents are converted with one scale, and the vertices are
		        // written in top-left, bottom-left, top-right, bottom-right order for the triangle
		        // strip.
		        float carHalfWOpenGL = carProjection.toOpenGLWidth(this.carSize);
		        float carHalfhOpenGL = carProjection.toOpenGLWidth(this.carHalfH);
		        
		        this.carVertexCoords[0] = -carHalfWOpenGL;
		        this.carVertexCoords[1] = carHalfhOpenGL;
		        
		        this.carVertexCoords[2] = -carHalfWOpenGL;
		        this.carVertexCoords[3] = -carHalfhOpenGL;
		        
		        this.carVertexCoords[4] = carHalfWOpenGL;
		        this.carVertexCoords[5] = carHalfhOpenGL;
		        
		        this.carVertexCoords[6] = carHalfWOpenGL;
		        this.carVertexCoords[7] = -carHalfhOpenGL;
		
		        // The scratch buffer is rewritten and then rewound to 0 so GL reads it from the
		        // first vertex.
		        this.carVertexBuffer.put(this.carVertexCoords, 0, this.carVertexCoords.length);
		        this.carVertexBuffer.position(0);
		        
		        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.carVertexBuffer);
		        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.carTexCoords);
		        
		        this.carSprite.uploadTexture(gl);
		        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		        gl.glPopMatrix();        	
	        }
        }
        
        // 画自己当前位置
        if (currLoc != null) {   
	        // This uses the same fix as the car, so both icons stay on one point with one heading.
	        Projection myLocProjection = this.map.getProjection();
	        PointF myLocPixel = myLocProjection.toOpenGLLocation(currLoc.getLatLng());
			
	        gl.glPushMatrix();
	        gl.glTranslatef(myLocPixel.x, myLocPixel.y, 0.0f);
	        gl.glRotatef(currLoc.getHeading(), 0.0f, 0.0f, 1.0f); // rotate in plane coords
	        
	        float myLocHalfWOpenGL = myLocProjection.toOpenGLWidth(this.myLocationHalfW);
	        float myLocHalfHOpenGL = myLocProjection.toOpenGLWidth(this.myLocationHalfH);
	        
	        this.locVertexCoords[0] = -myLocHalfWOpenGL;
	        this.locVertexCoords[1] = myLocHalfHOpenGL;
	        
	        this.locVertexCoords[2] = -myLocHalfWOpenGL;
	        this.locVertexCoords[3] = -myLocHalfHOpenGL;
	        
	        this.locVertexCoords[4] = myLocHalfWOpenGL;
	        this.locVertexCoords[5] = myLocHalfHOpenGL;
	        
	        this.locVertexCoords[6] = myLocHalfWOpenGL;
	        this.locVertexCoords[7] = -myLocHalfHOpenGL;
	
	        this.locVertexBuffer.put(this.locVertexCoords, 0, this.locVertexCoords.length);
	        this.locVertexBuffer.position(0);
	        
	        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.locVertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.locTexCoords);
	        
	        this.locationSprite.uploadTexture(gl);
	        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	        gl.glPopMatrix();
        }

        // This disables everything draw enabled, so no GL state leaks into the next overlay.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);        
        
	}

	/**
	 * The flag does not request a frame itself; it takes effect on the next draw.
	 */
	public final void setPreferPrevious(boolean preferPrevious) {
		this.preferPrevious = preferPrevious;
	}

	/**
	 * A frame is requested only once the overlay is attached; before that, the flag is still set.
	 */
	public final void showCar() {
		this.carVisible = true;
		
		if (this.map != null) {
			this.map.runOnDrawFrame();
		}
		
	}
	
}
