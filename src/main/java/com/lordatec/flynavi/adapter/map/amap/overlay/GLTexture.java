/*
 * Wraps an Android bitmap as an OpenGL ES 1.x texture whose sides are padded up to powers of two.
 * The constructor pads the image into the top-left corner of a larger bitmap and records which
 * fraction of it holds real pixels. It then builds a direct UV buffer covering that fraction.
 * uploadTexture must run on the GL thread: its first call creates and fills the texture and frees
 * the bitmap, and later calls only bind it.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLTexture {
	private float scaleU = 1;// 图片的实际宽高和扩展出的2的幂的宽高的比率
	private float scaleV = 1;
	private Bitmap bitmap = null;// 图片
	private int textureId = 0;// 纹理ID
	private int width;// 图片实际宽度，高度、
	private int height;
	private int textureWidth;// 纹理扩充后的宽高
	private int textureHeight;
	private FloatBuffer uvBuffer = null;// 这个是纹理坐标值

	public GLTexture(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		//纹理长宽扩充
		int n = (int) (Math.log(width) / Math.log(2.0d));
		// Rounds up to a power of two: for width 100 the floor log is 6, giving 64; 64 is less
		// than 100, so it doubles to 128.
		n = (1 << n);
		textureWidth = (n >= width ? n : (n << 1));
		n = (int) (Math.log(height) / Math.log(2.0d));
		n = (1 << n);
		textureHeight = (n >= height ? n : (n << 1));

		// 将原图绘制到扩充后的图片上
		if (width != textureWidth || height != textureHeight) {
			// The image keeps its real size in the corner, so UVs stop at this fraction, e.g.
			// 100/128 = 0.78125.
			scaleU = (float) width / (float) textureWidth;
			scaleV = (float) height / (float) textureHeight;
			Bitmap bAux = Bitmap.createBitmap(textureWidth, textureHeight, bitmap.hasAlpha() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bAux);
			canvas.drawBitmap(bitmap, 0, 0, null);
			this.bitmap = bAux;
		}

		float[] texut = new float[] { 
				  0,      scaleV, 
				  0,      0, 
				  scaleU, scaleV, 
				  scaleU, 0 };
		// GL reads vertex data from native memory, so the buffer is direct and in native byte
		// order, with 4 bytes per float.
		uvBuffer = ByteBuffer.allocateDirect(texut.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		uvBuffer.put(texut);
		uvBuffer.position(0);
	}
	
	/**
	 * 获取图片的实际宽度
	 */
	public final int getWidth(){
		return width;
	}
	
	/**
	 * 纹理创建和绑定
	 */
	public final void uploadTexture(GL10 gl) {
		// Zero marks "not yet created", since glGenTextures never returns 0 as a name.
		if (textureId == 0) {
			// 如果没有创建纹理则进行创建并上传才能显示到屏幕上
			final int[] id = new int[1];
			gl.glGenTextures(1, id, 0);
			textureId = id[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// 下列两个参数可以控制纹理坐标超出范围时的行为方式
			// GL10.GL_CLAMP_TO_EDGE用贴图的颜色填充剩余区域
			// GL10.GL_REPEAT 通过平铺的方式来填充剩余的部分
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
			// 此项参数如下值
			// GL_TEXTURE_ENV_COLOR用于指定环境颜色
			// GL_TEXTURE_ENV_MODE表示纹理采用何种模式处理纹理，共有以下4种值
			// GL_REPLACE:采用贴图的颜色和透明值，取代屏幕上的颜色
			// GL_MODULATE:将上面贴图的值和屏幕上的颜色值进行比例运行，得到一个新的颜色
			// GL_DECAL:此项只适用于RGB格式的纹理，其alpha值被忽略
			// GL_BLEND:参考GL_TEXTURE_ENV_COLOR的指定，采用RGB的混合
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
			// 纹理填充
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// 生成纹理之后图片对象使命结束，及时回收
			bitmap.recycle();
			// After upload the bitmap is gone, so a textureId reset to 0 could not be uploaded
			// again.
			bitmap = null;
		} else {
			// 绑定纹理
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		}
	}

	/**
	 * 获取图片的实际高度
	 */
	public final int getHeight() {
		return height;
	}

	/**
	 * 获取横向中间三分之一部分的纹理坐标值
	 */
	public final float[] getTextureCoords() {
		// Gives the horizontal middle third of the used area: with scaleU 0.78125, u runs from
		// about 0.26 to 0.52.
		float third = scaleU / 3.0F;
		return new float[] { 
				third, 
				0,
				third, 
				scaleV, 
				scaleU - third,
				0,
				scaleU - third,
				scaleV };
	}

	/**
	 * 获取纹理坐标数据
	 */
	public final FloatBuffer getUvBuffer() {
		// Rewinding keeps GL reading from the first UV even if a caller moved the position.
		uvBuffer.position(0);
		return uvBuffer;
	}

}
