package permission;

/**
 * A class centralizing about a permission request result made by
 * 一个集中式权限请求的结果
 * {@link PermissionsHelper}.
 */
public class Permission {

	/**
	 * Name of the permission.
	 * 权限的名称
	 */
	public final String name;

	/**
	 * True if the permission is granted.
	 * 如果权限被授予，则为真
	 */
	public final boolean granted;

	/**
	 * State of {@link Activity#shouldShowRequestPermissionRationale(String)} for the permission.
	 * 权限的 Activity. should show request permission justication (String) 状态
	 */
	public final boolean shouldShowRationale;

	public Permission(String name, boolean granted, boolean shouldShowRationale) {
		this.name = name;
		this.granted = granted;
		this.shouldShowRationale = shouldShowRationale;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes, so an instance of a subclass never equals a Permission, even
		// with the same fields.
		if (o == null || Permission.class != o.getClass()) return false;

		Permission that = (Permission) o;

		if (granted != that.granted) return false;
		if (shouldShowRationale != that.shouldShowRationale) return false;
		// Assumes name is non-null: a null name throws NullPointerException here and in hashCode.
		return name.equals(that.name);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal permissions always get equal
		// hash codes.
		int result = name.hashCode();
		result = 31 * result + (granted ? 1 : 0);
		result = 31 * result + (shouldShowRationale ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Permission{" +
				"name='" + name + '\'' +
				", granted=" + granted +
				", shouldShowRequestPermissionRationale=" + shouldShowRationale +
				'}';
	}
}
