/*
 * Wraps a float array as a vector. The instance add, sub, set, clear and norm change the array in
 * place. The static add and sub copy the first operand and apply the instance operation to that
 * copy, so both inputs stay untouched. add, sub and inner answer null or mismatched-length
 * operands with false, null or 0 instead of an exception.
 */
package jp.co.sysalia.android;

public class Vector {
	/**
	 * Public so the static helpers and callers read elements directly; its length is the dimension
	 * fixed at construction.
	 */
	public float vector[] = null;
	
	public Vector(int dimension) {
		this.vector = new float[dimension];
	}
	
	/**
	 * Copies each element, so the new vector shares no array with src.
	 */
	public Vector(final Vector src) {
		this.vector = new float [src.vector.length];
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = src.vector[i];
		}
	}
	
	public int size() {
		return this.vector.length;
	}
	
	/**
	 * An index at or past the length is logged and answered with 0 instead of throwing.
	 */
	public float get(int index) {
		if (index >= this.vector.length) {
			Logger.error(this, "get", "index is out of bounds.");
			return 0;
		}
		return this.vector[index];
	}
	
	/**
	 * Copies as many elements as this vector holds from the other one, so this vector keeps its
	 * own dimension.
	 */
	public void set(final Vector vector) {
		if (vector == null) {
			Logger.error(this, "set", "vector is null.");
			return;
		}
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = vector.vector[i];
		}
	}
	
	public boolean set(int index, float value) {
		if (index >= this.vector.length) {
			Logger.error(this, "set", "index is out of bounds.");
			return false;
		}
		this.vector[index] = value;
		return true;
	}
	
	public void clear() {
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = 0;
		}
	}
	
	/**
	 * Adds element by element in place; a dimension mismatch returns false without logging.
	 */
	public boolean add(final Vector vector) {
		if (vector == null) {
			Logger.error(this, "add", "vector is null.");
			return false;
		}
		if (this.vector.length != vector.vector.length) {
			return false;
		}
		
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = this.vector[i] + vector.vector[i];
		}
		return true;
	}
	
	public boolean sub(final Vector vector) {
		if (vector == null) {
			Logger.error(this, "sub", "vector is null.");
			return false;
		}
		if (this.vector.length != vector.vector.length) {
			Logger.error(this, "sub", "dimension is not valid.");
			return false;
		}
		
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = this.vector[i] - vector.vector[i];
		}
		return true;
	}
	
	/**
	 * Euclidean length, e.g. (3, 4) gives 5.
	 */
	public float magnitude() {
		float sum = 0;
		for (int i = 0; i < this.vector.length; i++) {
			sum += (this.vector[i] * this.vector[i]);
		}
		
		return (float)Math.sqrt(sum);
	}
	
	/**
	 * Divides each element by the magnitude, so (3, 4) becomes (0.6, 0.8); a zero vector is left
	 * as is to avoid dividing by zero.
	 */
	public void norm() {
		float length = this.magnitude();
		if (length == 0) {
			return;
		}
		for (int i = 0; i < this.vector.length; i++) {
			this.vector[i] = this.vector[i] / length;
		}
	}
	
	public static Vector add(final Vector vector1, final Vector vector2) {
		if (vector1 == null || vector2 == null) {
			Logger.error(Vector.class, "add", "vector is null.");
			return null;
		}
		if (vector1.vector.length != vector2.vector.length) {
			Logger.error(Vector.class, "add", "dimension is not valid.");
			return null;
		}
		
		// Copying first keeps vector1 unchanged while the instance add builds the sum in result.
		final Vector result = new Vector(vector1);
		result.add(vector2);
		return result;
	}
	
	public static Vector sub(final Vector vector1, final Vector vector2) {
		if (vector1 == null || vector2 == null) {
			Logger.error(Vector.class, "sub", "vector is null.");
			return null;
		}
		if (vector1.vector.length != vector2.vector.length) {
			Logger.error(Vector.class, "sub", "dimension is not valid.");
			return null;
		}
		
		final Vector result = new Vector(vector1);
		result.sub(vector2);
		return result;
	}
	
	/**
	 * Dot product: (1, 2)·(3, 4) = 3 + 8 = 11. Null or mismatched inputs also give 0, the same as
	 * for orthogonal vectors.
	 */
	public static float inner(final Vector vector1, final Vector vector2) {
		if (vector1 == null || vector2 == null) {
			Logger.error(Vector.class, "inner", "vector is null.");
			return 0;
		}
		if (vector1.vector.length != vector2.vector.length) {
			Logger.error(Vector.class, "inner", "dimension is not valid.");
			return 0;
		}
		
		float sum = 0;
		for (int i = 0; i < vector1.vector.length; i++) {
			sum += (vector1.vector[i] * vector2.vector[i]);
		}
		return sum;
	}
}
