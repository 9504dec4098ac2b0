package next.smart.aijump.event

/**
 * 更新运动数据事件实体类
 */
class UpdateSportData
