/*
 * Holds one custom permission name as a public string constant.
 */
package com.mr.gun.shoot;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.mr.gun.shoot.permission.C2D_MESSAGE";
	}
}
