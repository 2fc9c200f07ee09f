/*
 * Holds one drainage-household row for spreadsheet export and API description: each of the eight
 * String fields has an EasyPOI @Excel column header with an orderNum, plus a Swagger
 * @ApiModelProperty label. EasyPOI orders columns by orderNum rather than by declaration order.
 * The sheet therefore reads name, type, inspection well, total use, self-provided water, total
 * discharge, production sewage, then domestic sewage, even though the last three fields are
 * declared after the methods. Volumes in m³/d are kept as text, so nothing is parsed or formatted
 * here. The equals, hashCode and toString methods all read the same eight fields through the
 * getters.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

/**
 * 排水户管理 返回值 导出数据包装类
 *
 */
public class LqDrainageHouseholdManageResExportDTO {
	/**
	 * 排水户名称
	 */
	@ApiModelProperty("排水户名称")
	@Excel(name = "排水户名称", orderNum = "0")
	private String name;

	/**
	 * 检查井
	 */
	@ApiModelProperty("检查井")
	@Excel(name = "接入检查井", orderNum = "2")
	private String inspectionWell;

	/**
	 * 自备水量
	 */
	@ApiModelProperty("自备水量")
	@Excel(name = "自备水量(m³/d)", orderNum = "4")
	private String selfProvidedWater;

	/**
	 * 用水总量
	 */
	@ApiModelProperty("用水总量")
	@Excel(name = "用水总量(m³/d)", orderNum = "3")
	private String userTotal;

	/**
	 * 排水总量
	 */
	@ApiModelProperty("排水总量")
	@Excel(name = "总排水量(m³/d)", orderNum = "5")
	private String outTotal;

	/**
	 * These getters are what equals, hashCode and toString read, so a getter returning anything
	 * other than the stored field would change equality and hashing too.
	 */
	public String getName() {
		return name;
	}

	public String getInspectionWell() {
		return inspectionWell;
	}

	public String getSelfProvidedWater() {
		return selfProvidedWater;
	}

	public String getUserTotal() {
		return userTotal;
	}

	public String getOutTotal() {
		return outTotal;
	}

	/**
	 * The createWater, lifeWater and type fields are declared at the end of the class, and their
	 * getters and setters behave like the others.
	 */
	public String getCreateWater() {
		return createWater;
	}

	public String getLifeWater() {
		return lifeWater;
	}

	public String getType() {
		return type;
	}

	/**
	 * Setters store the value exactly as given and accept null, which equals treats as its own
	 * value and hashCode maps to 43.
	 */
	public void setName(final String name) {
		this.name = name;
	}

	public void setInspectionWell(final String inspectionWell) {
		this.inspectionWell = inspectionWell;
	}

	public void setSelfProvidedWater(final String selfProvidedWater) {
		this.selfProvidedWater = selfProvidedWater;
	}

	public void setUserTotal(final String userTotal) {
		this.userTotal = userTotal;
	}

	public void setOutTotal(final String outTotal) {
		this.outTotal = outTotal;
	}

	public void setCreateWater(final String createWater) {
		this.createWater = createWater;
	}

	public void setLifeWater(final String lifeWater) {
		this.lifeWater = lifeWater;
	}

	public void setType(final String type) {
		this.type = type;
	}

	/**
	 * Two objects are equal only when each accepts the other through canEqual and all eight fields
	 * match; fields are checked in order, and the first mismatch returns false.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof LqDrainageHouseholdManageResExportDTO)) {
			return false;
		}
		LqDrainageHouseholdManageResExportDTO other = (LqDrainageHouseholdManageResExportDTO) o;
		// Asking the other object's canEqual keeps equality symmetric if a subclass overrides
		// canEqual to reject plain instances of this class.
		if (!other.canEqual(this)) {
			return false;
		}
		Object this$name = getName();
		Object other$name = other.getName();
		// Null-safe comparison: two nulls match, a null against a non-null does not, and otherwise
		// String.equals decides.
		if (this$name == null) {
			if (other$name != null) {
				return false;
			}
		} else if (!this$name.equals(other$name)) {
			return false;
		}
		Object this$inspectionWell = getInspectionWell();
		Object other$inspectionWell = other.getInspectionWell();
		if (this$inspectionWell == null) {
			if (other$inspectionWell != null) {
				return false;
			}
		} else if (!this$inspectionWell.equals(other$inspectionWell)) {
			return false;
		}
		Object this$selfProvidedWater = getSelfProvidedWater();
		Object other$selfProvidedWater = other.getSelfProvidedWater();
		if (this$selfProvidedWater == null) {
			if (other$selfProvidedWater != null) {
				return false;
			}
		} else if (!this$selfProvidedWater.equals(other$selfProvidedWater)) {
			return false;
		}
		Object this$userTotal = getUserTotal();
		Object other$userTotal = other.getUserTotal();
		if (this$userTotal == null) {
			if (other$userTotal != null) {
				return false;
			}
		} else if (!this$userTotal.equals(other$userTotal)) {
			return false;
		}
		Object this$outTotal = getOutTotal();
		Object other$outTotal = other.getOutTotal();
		if (this$outTotal == null) {
			if (other$outTotal != null) {
				return false;
			}
		} else if (!this$outTotal.equals(other$outTotal)) {
			return false;
		}
		Object this$createWater = getCreateWater();
		Object other$createWater = other.getCreateWater();
		if (this$createWater == null) {
			if (other$createWater != null) {
				return false;
			}
		} else if (!this$createWater.equals(other$createWater)) {
			return false;
		}
		Object this$lifeWater = getLifeWater();
		Object other$lifeWater = other.getLifeWater();
		if (this$lifeWater == null) {
			if (other$lifeWater != null) {
				return false;
			}
		} else if (!this$lifeWater.equals(other$lifeWater)) {
			return false;
		}
		Object this$type = getType();
		Object other$type = other.getType();
		if (this$type == null) {
			if (other$type != null) {
				return false;
			}
		} else if (!this$type.equals(other$type)) {
			return false;
		}
		return true;
	}

	/**
	 * A subclass that adds state should override this method so it never compares equal to a base
	 * instance.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof LqDrainageHouseholdManageResExportDTO;
	}

	/**
	 * Folds in the same eight fields that equals compares, so equal objects always produce equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $name = getName();
		// Each step multiplies by 59 and adds the field's hash, or 43 for null; with name and
		// inspectionWell both null, the result goes from 1 to 102 to 6061, and int overflow simply
		// wraps.
		result = result * 59 + ($name == null ? 43 : $name.hashCode());
		Object $inspectionWell = getInspectionWell();
		result = result * 59 + ($inspectionWell == null ? 43 : $inspectionWell.hashCode());
		Object $selfProvidedWater = getSelfProvidedWater();
		result = result * 59 + ($selfProvidedWater == null ? 43 : $selfProvidedWater.hashCode());
		Object $userTotal = getUserTotal();
		result = result * 59 + ($userTotal == null ? 43 : $userTotal.hashCode());
		Object $outTotal = getOutTotal();
		result = result * 59 + ($outTotal == null ? 43 : $outTotal.hashCode());
		Object $createWater = getCreateWater();
		result = result * 59 + ($createWater == null ? 43 : $createWater.hashCode());
		Object $lifeWater = getLifeWater();
		result = result * 59 + ($lifeWater == null ? 43 : $lifeWater.hashCode());
		Object $type = getType();
		result = result * 59 + ($type == null ? 43 : $type.hashCode());
		return result;
	}

	/**
	 * Lists all eight fields by name in a fixed order, and null fields print as null.
	 */
	@Override
	public String toString() {
		return ("LqDrainageHouseholdManageResExportDTO(name=" + getName() + ", inspectionWell=" + getInspectionWell() + ", selfProvidedWater=" + getSelfProvidedWater() + ", userTotal=" + getUserTotal() + ", outTotal=" + getOutTotal() + ", createWater=" + getCreateWater() + ", lifeWater=" + getLifeWater() + ", type=" + getType() + ")");
	}

	/**
	 * 生产污水
	 */
	@ApiModelProperty("生产污水")
	@Excel(name = "生产污水量(m³/d)", orderNum = "6")
	private String createWater;

	/**
	 * 生活污水
	 */
	@ApiModelProperty("生活污水")
	@Excel(name = "生活污水量(m³/d)", orderNum = "7")
	private String lifeWater;

	/**
	 * 排水户类型：工业类、洗车/汽修类、餐饮宾馆类、农贸市场类、居住区类、机关/办公类、学校类、医院类
	 */
	@ApiModelProperty("排水户类型(工业类、洗车/汽修类、餐饮宾馆类、农贸市场类、居住区类、机关/办公类、学校类、医院类)")
	@Excel(name = "排水户类型", orderNum = "1")
	private String type;

}
