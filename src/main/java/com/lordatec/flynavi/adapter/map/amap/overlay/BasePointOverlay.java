/*
 * Draws a start marker and an end marker as textured quads on top of an AMap view, from inside the
 * map's OpenGL frame. Subclasses supply the two POIs and any extra drawing through the abstract
 * hooks. draw enables texturing, blending and the vertex and texture-coordinate arrays, runs
 * drawExtras, places the sprite of each non-null POI at its projected location, and then disables
 * that state again. attach must run before draw because draw reads map, and after clear the map is
 * null. Both markers share one texture-coordinate buffer and one vertex scratch buffer, which are
 * rewritten for each quad.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.overlay.MapOverlay;
import com.lordatec.flynavi.model.POI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class BasePointOverlay implements MapOverlay {
	protected Context context = null;
	protected MapView mapView = null;
	protected AMap map = null;

    private int width = 0;
    private int height = 0;
    private FloatBuffer texCoordBuffer = null;
    private GLTexture startSprite = null;
    private GLTexture endSprite = null;
    private float[] vertexCoords = new float[8];
    private FloatBuffer vertexBuffer = null;
	
	public BasePointOverlay(Context context) {
		this.context = context;
		
        // Both bitmaps are decoded here through context, so the context passed in must be
        // non-null.
        this.startSprite = createSprite(R.drawable.global_start_point);
        this.endSprite = createSprite(R.drawable.global_end_point);
        // The end sprite is drawn with the start sprite's UV buffer, so both textures must use the
        // same UV layout.
        this.texCoordBuffer = this.startSprite.getUvBuffer();
        // Both markers use 80% of the start bitmap's pixel size; for example, a 60x75 bitmap gives
        // width 48 and height 60.
        this.width = (int)(this.startSprite.getWidth() * 0.8);
        this.height = (int)(this.startSprite.getHeight() * 0.8);
        
        // The buffer is direct and in native order so it can be used by glVertexPointer: 8 floats
        // times 4 bytes is 32 bytes, which holds four 2D vertices.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();		
		
	}
	
	protected abstract POI getStartPoi();

	protected abstract POI getEndPoi();

	protected abstract void drawExtras(GL10 gl);
	
    /**
     * The quad spans x from -w to w and y from 0 to h, so the location lies at the sprite's bottom
     * centre. Rotating by bearing and then by -tilt keeps the marker turned toward the viewer on a
     * rotated, tilted map. The vertex order is top-left, bottom-left, top-right, bottom-right,
     * which GL_TRIANGLE_STRIP needs to form two triangles.
     */
    private void drawSprite(GL10 gl, CameraPosition cameraPosition, PointF location, float wdt, float hgt, GLTexture sprite) {
        gl.glPushMatrix();
        gl.glTranslatef(location.x, location.y, 0.0f);
        gl.glRotatef(cameraPosition.bearing, 0.0f, 0.0f, 1.0f); // rotate in plane coords
        gl.glRotatef(-cameraPosition.tilt, 1.0f, 0.0f, 0.0f); // rotate in plane coords

        float w = wdt;
        float h = hgt;

        vertexCoords[0] = -w;
        vertexCoords[1] = h;
        vertexCoords[2] = -w;
        vertexCoords[3] = -0.0f;
        vertexCoords[4] = w;
        vertexCoords[5] = h;
        vertexCoords[6] = w;
        vertexCoords[7] = -0.0f;

        // The shared buffer is overwritten for each sprite, and it is rewound to 0 so GL reads it
        // from the first vertex.
        vertexBuffer.put(vertexCoords, 0, vertexCoords.length);
        vertexBuffer.position(0);
        
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        // This resets the colour to opaque white so that colour left by drawExtras does not tint
        // the texture.
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        sprite.uploadTexture(gl);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
	
	protected final GLTexture createSprite(int resourceId) {
		return new GLTexture(BitmapFactory.decodeResource(context.getResources(), resourceId));
	}

	@Override
	public final void clear() {
		context = null;
		mapView = null;
		map = null;
	}

	@Override
	public final void attach(MapView mapView) {
		this.mapView = mapView;
		this.map = mapView.getMap();
	}

	@Override
	public final void draw(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1, 1, 1, 1);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// The extras are drawn with texturing and blending already on, and before the markers, so
		// the markers end up on top of them.
		drawExtras(gl);
		
		Projection projection = map.getProjection();
		
		// half width, full height: the sprite is anchored at its bottom centre
		float w = projection.toOpenGLWidth(width >> 1);
		// Height is converted with toOpenGLWidth too, which applies the same pixel-to-GL scale to
		// both axes.
		float h = projection.toOpenGLWidth(height);
		
		CameraPosition cameraPosition = map.getCameraPosition();
		
		POI pos = this.getStartPoi();
		if (pos != null) {
			this.drawSprite(gl, cameraPosition, projection.toOpenGLLocation(pos.getLatLng()), w, h, startSprite);
		}
		
		pos = this.getEndPoi();
		if (pos != null) {
			this.drawSprite(gl, cameraPosition, projection.toOpenGLLocation(pos.getLatLng()), w, h, endSprite);
		}				
		
        // This disables everything draw enabled, so no state carries over into the map's own
        // rendering or other overlays.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        
	}

}
