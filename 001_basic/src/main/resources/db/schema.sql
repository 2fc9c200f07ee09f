-- Schema of 001_basic (zgd), generated from the MyBatis-Plus entities under
-- com.valdanix.zgd.basic.dao.entity. Loaded into the existing database on every run,
-- so every table is dropped and created again.

SET NAMES utf8mb4;
SET FOREIGN_KEY_CHECKS = 0;

-- HsCctvBranchPipe
DROP TABLE IF EXISTS `cctv_branch_pipe`;
CREATE TABLE `cctv_branch_pipe` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `main_line_code` VARCHAR(255) NULL,
  `branch_line_location` VARCHAR(255) NULL,
  `branch_point_location` VARCHAR(255) NULL,
  `branch_line_code` VARCHAR(255) NULL,
  `branch_ds` VARCHAR(255) NULL,
  `branch_texture` VARCHAR(255) NULL,
  `is_join` VARCHAR(255) NULL,
  `join_pipe` VARCHAR(255) NULL,
  `drain_away_water` VARCHAR(255) NULL,
  `head_plate` VARCHAR(255) NULL,
  `overproof` VARCHAR(255) NULL,
  `water_level` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_main_line_code` (`main_line_code`),
  KEY `idx_branch_line_code` (`branch_line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvCorrelationFile
DROP TABLE IF EXISTS `cctv_correlation_file`;
CREATE TABLE `cctv_correlation_file` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `file_id` INT NULL,
  `file_name` VARCHAR(255) NULL,
  `file_suffix` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvFlaw
DROP TABLE IF EXISTS `cctv_flaw`;
CREATE TABLE `cctv_flaw` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `line_code` VARCHAR(255) NULL,
  `ds` VARCHAR(255) NULL,
  `texture` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  `start_deep` VARCHAR(255) NULL,
  `end_deep` VARCHAR(255) NULL,
  `line_length` VARCHAR(255) NULL,
  `line_monitor_length` VARCHAR(255) NULL,
  `video_id` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvFlawAssess
DROP TABLE IF EXISTS `cctv_flaw_assess`;
CREATE TABLE `cctv_flaw_assess` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `line_code` VARCHAR(255) NULL,
  `texture` VARCHAR(255) NULL,
  `direction` VARCHAR(255) NULL,
  `ds` VARCHAR(255) NULL,
  `line_length` VARCHAR(255) NULL,
  `start_deep` VARCHAR(255) NULL,
  `end_deep` VARCHAR(255) NULL,
  `construction_avg` VARCHAR(255) NULL,
  `construction_max` VARCHAR(255) NULL,
  `construction_level` VARCHAR(255) NULL,
  `construction_density` VARCHAR(255) NULL,
  `construction_repair` VARCHAR(255) NULL,
  `construction_assess` VARCHAR(255) NULL,
  `function_avg` VARCHAR(255) NULL,
  `function_max` VARCHAR(255) NULL,
  `function_level` VARCHAR(255) NULL,
  `function_density` VARCHAR(255) NULL,
  `function_repair` VARCHAR(255) NULL,
  `function_assess` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvFlawThin
DROP TABLE IF EXISTS `cctv_flaw_thin`;
CREATE TABLE `cctv_flaw_thin` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `flaw_id` INT NULL,
  `thin_distance` VARCHAR(255) NULL,
  `thin_code` VARCHAR(255) NULL,
  `thin_score` VARCHAR(255) NULL,
  `thin_level` INT NULL,
  `describe` TEXT NULL,
  `damage` VARCHAR(255) NULL,
  `repair_adjust` VARCHAR(255) NULL,
  `file_id` INT NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_thin_code` (`thin_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- CctvImportRecord
DROP TABLE IF EXISTS `cctv_import_record`;
CREATE TABLE `cctv_import_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `add_people` VARCHAR(255) NULL,
  `info_id` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvMonitorInfo
DROP TABLE IF EXISTS `cctv_monitor_info`;
CREATE TABLE `cctv_monitor_info` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `monitor_start_time` DATETIME NULL,
  `monitor_end_time` DATETIME NULL,
  `monitor_department` VARCHAR(255) NULL,
  `project_name` VARCHAR(255) NULL,
  `project_location` VARCHAR(255) NULL,
  `pipe_code` VARCHAR(255) NULL,
  `pipe_type` VARCHAR(255) NULL,
  `pipe_ds` VARCHAR(255) NULL,
  `pipe_texture` VARCHAR(255) NULL,
  `pipe_count` INT NULL,
  `pipe_length` VARCHAR(255) NULL,
  `monitor_property` VARCHAR(255) NULL,
  `result` TEXT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_pipe_code` (`pipe_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvMonitorWell
DROP TABLE IF EXISTS `cctv_monitor_well`;
CREATE TABLE `cctv_monitor_well` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `point_code` VARCHAR(255) NULL,
  `well_form_size` VARCHAR(255) NULL,
  `well_texture` VARCHAR(255) NULL,
  `well_location` VARCHAR(255) NULL,
  `mix` VARCHAR(255) NULL,
  `sink` VARCHAR(255) NULL,
  `damaged` VARCHAR(255) NULL,
  `recognize` VARCHAR(255) NULL,
  `prevent` VARCHAR(255) NULL,
  `prevent_good` VARCHAR(255) NULL,
  `walling_crib_texture` VARCHAR(255) NULL,
  `walling_damaged` VARCHAR(255) NULL,
  `walling_well` VARCHAR(255) NULL,
  `walling_shaft` VARCHAR(255) NULL,
  `ladder` VARCHAR(255) NULL,
  `orderly_type` VARCHAR(255) NULL,
  `orderly_slant` VARCHAR(255) NULL,
  `wall_plaster` VARCHAR(255) NULL,
  `wall_crack` VARCHAR(255) NULL,
  `crack_width` VARCHAR(255) NULL,
  `crack` VARCHAR(255) NULL,
  `wall_leakage` VARCHAR(255) NULL,
  `runner` VARCHAR(255) NULL,
  `runner_worn` VARCHAR(255) NULL,
  `is_drop` VARCHAR(255) NULL,
  `baseboard` VARCHAR(255) NULL,
  `floor_leakage` VARCHAR(255) NULL,
  `pipeline` VARCHAR(255) NULL,
  `exist_problem` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  `file_paths` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_point_code` (`point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvReverse
DROP TABLE IF EXISTS `cctv_reverse`;
CREATE TABLE `cctv_reverse` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `river_name` VARCHAR(255) NULL,
  `river_quality` VARCHAR(255) NULL,
  `reverse_line_code` VARCHAR(255) NULL,
  `drop_info` VARCHAR(255) NULL,
  `up_down_height` VARCHAR(255) NULL,
  `deposit_info` VARCHAR(255) NULL,
  `leakage_info` VARCHAR(255) NULL,
  `video_current_path` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_reverse_line_code` (`reverse_line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvVideos
DROP TABLE IF EXISTS `cctv_videos`;
CREATE TABLE `cctv_videos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `monitor_info_id` INT NULL,
  `line_code` VARCHAR(255) NULL,
  `video_name` VARCHAR(255) NULL,
  `file_id` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsCctvYwMix
DROP TABLE IF EXISTS `cctv_yw_mix`;
CREATE TABLE `cctv_yw_mix` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `mix_point_code` VARCHAR(255) NULL,
  `mix_location` VARCHAR(255) NULL,
  `mix_type` VARCHAR(255) NULL,
  `mix_ds` VARCHAR(255) NULL,
  `mix_texture` VARCHAR(255) NULL,
  `water_volume` VARCHAR(255) NULL,
  `mix_level` VARCHAR(255) NULL,
  `file_paths` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_mix_point_code` (`mix_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsConfigure
DROP TABLE IF EXISTS `configure`;
CREATE TABLE `configure` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `start_time_long` BIGINT NULL,
  `end_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_start_time_long` (`start_time_long`),
  KEY `idx_end_time_long` (`end_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- DataImportRecord
DROP TABLE IF EXISTS `data_import_record`;
CREATE TABLE `data_import_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `year` VARCHAR(255) NULL,
  `unit` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  `total_count` INT NULL,
  `imported_count` INT NULL,
  `abnormal_count` INT NULL,
  `data_time` VARCHAR(255) NULL,
  `source_of_data` VARCHAR(255) NULL,
  `version` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsDeviceAlarmCycleRecord
DROP TABLE IF EXISTS `device_alarm_cycle_record`;
CREATE TABLE `device_alarm_cycle_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `entity_id` INT NULL,
  `entity_name` VARCHAR(255) NULL,
  `entity_type` INT NULL,
  `alarm_type` INT NULL,
  `start_time` DATETIME NULL,
  `end_time` DATETIME NULL,
  `continue_time_long` BIGINT NULL,
  `continue_time_str` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_continue_time_long` (`continue_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- DeviceManageGis
DROP TABLE IF EXISTS `device_manage_gis`;
CREATE TABLE `device_manage_gis` (
  `sn_code` VARCHAR(64) NOT NULL,
  `type` VARCHAR(255) NULL,
  `geom` GEOMETRY NULL,
  PRIMARY KEY (`sn_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsDistrict
DROP TABLE IF EXISTS `district`;
CREATE TABLE `district` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district_name` VARCHAR(255) NULL,
  `gis_id` VARCHAR(255) NULL,
  `order_field` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EngineeringCorrelationFile
DROP TABLE IF EXISTS `engineering_correlation_file`;
CREATE TABLE `engineering_correlation_file` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `file_id` INT NULL,
  `file_name` VARCHAR(255) NULL,
  `file_suffix` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EngineeringDetails
DROP TABLE IF EXISTS `engineering_details`;
CREATE TABLE `engineering_details` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `info_id` INT NULL,
  `line_code` VARCHAR(255) NULL,
  `line_texture` VARCHAR(255) NULL,
  `line_ds` VARCHAR(255) NULL,
  `line_length` VARCHAR(255) NULL,
  `start_deep` VARCHAR(255) NULL,
  `end_deep` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EngineeringInfo
DROP TABLE IF EXISTS `engineering_info`;
CREATE TABLE `engineering_info` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `project_name` VARCHAR(255) NULL,
  `project_nature` VARCHAR(255) NULL,
  `project_start_time` DATETIME NULL,
  `project_end_time` DATETIME NULL,
  `project_unit` VARCHAR(255) NULL,
  `project_location` VARCHAR(255) NULL,
  `pipe_code` VARCHAR(255) NULL,
  `pipe_type` VARCHAR(255) NULL,
  `pipe_ds` VARCHAR(255) NULL,
  `pipe_texture` VARCHAR(255) NULL,
  `pipe_count` INT NULL,
  `pipe_length` VARCHAR(255) NULL,
  `result` TEXT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_pipe_code` (`pipe_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EngineeringInfoImportRecord
DROP TABLE IF EXISTS `engineering_info_import_record`;
CREATE TABLE `engineering_info_import_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `add_people` VARCHAR(255) NULL,
  `info_id` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsEntityAUser
DROP TABLE IF EXISTS `entity_a_user`;
CREATE TABLE `entity_a_user` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `entity_code` VARCHAR(255) NULL,
  `entity_type` INT NULL,
  `user_id` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_entity_code` (`entity_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsEvent
DROP TABLE IF EXISTS `event`;
CREATE TABLE `event` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `relation_id` INT NULL,
  `name` VARCHAR(255) NULL,
  `type` INT NULL,
  `level` INT NULL,
  `source_type` INT NULL,
  `target_type` INT NULL,
  `content` TEXT NULL,
  `address` VARCHAR(255) NULL,
  `longitude` DECIMAL(20,6) NULL,
  `latitude` DECIMAL(20,6) NULL,
  `road_id` INT NULL,
  `district_id` INT NULL,
  `reporter_id` INT NULL,
  `occur_time` DATETIME NULL,
  `limit_time` DATETIME NULL,
  `close_time` DATETIME NULL,
  `status` INT NULL,
  `time_status` INT NOT NULL DEFAULT 0,
  `file_id` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsEventAttachment
DROP TABLE IF EXISTS `event_attachment`;
CREATE TABLE `event_attachment` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `event_id` INT NULL,
  `file_name` VARCHAR(255) NULL,
  `file_url` TEXT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsEventProcess
DROP TABLE IF EXISTS `event_process`;
CREATE TABLE `event_process` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `event_id` INT NULL,
  `process_type` INT NULL,
  `processor_id` INT NULL,
  `organization_id` INT NULL,
  `available_types` VARCHAR(255) NULL,
  `status` INT NULL,
  `remark` TEXT NULL,
  `deal_time` DATETIME NULL,
  `consume_time` INT NULL,
  `file_id` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsEventTarget
DROP TABLE IF EXISTS `event_target`;
CREATE TABLE `event_target` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `event_id` INT NULL,
  `target_type` INT NULL,
  `target_id` INT NULL,
  `target_code` VARCHAR(255) NULL,
  `target_name` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_target_code` (`target_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsFactorAlarmCycleRecord
DROP TABLE IF EXISTS `factor_alarm_cycle_record`;
CREATE TABLE `factor_alarm_cycle_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `station_code` VARCHAR(255) NULL,
  `station_name` VARCHAR(255) NULL,
  `station_type` INT NULL,
  `entity_code` VARCHAR(255) NULL,
  `entity_type` INT NULL,
  `factor_name` VARCHAR(255) NULL,
  `factor_value` VARCHAR(255) NULL,
  `factor_alarm_value_limit` VARCHAR(255) NULL,
  `factor_alarm_value_upper` VARCHAR(255) NULL,
  `alarm_type` INT NULL,
  `alarm_type_name` VARCHAR(255) NULL,
  `start_time` DATETIME NULL,
  `start_time_long` BIGINT NULL,
  `end_time` DATETIME NULL,
  `end_time_long` BIGINT NULL,
  `continue_time` VARCHAR(255) NULL,
  `continue_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_station_code` (`station_code`),
  KEY `idx_entity_code` (`entity_code`),
  KEY `idx_start_time_long` (`start_time_long`),
  KEY `idx_end_time_long` (`end_time_long`),
  KEY `idx_continue_time_long` (`continue_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsFactorAlarmRecord
DROP TABLE IF EXISTS `factor_alarm_record`;
CREATE TABLE `factor_alarm_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `alarm_cycle_id` INT NULL,
  `factor_data_value` VARCHAR(255) NULL,
  `factor_data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_factor_data_time_long` (`factor_data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsFile
DROP TABLE IF EXISTS `file`;
CREATE TABLE `file` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `file_name` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `file_type` INT NULL,
  `look_count` INT NULL,
  `longitude` VARCHAR(255) NULL,
  `latitude` VARCHAR(255) NULL,
  `record_id` INT NULL,
  `remark` TEXT NULL,
  `version_number` VARCHAR(255) NULL,
  `file_dfs_fid` VARCHAR(255) NULL,
  `file_dfs_id` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GisStation
DROP TABLE IF EXISTS `gis_station`;
CREATE TABLE `gis_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `geom` GEOMETRY NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsHealthValue
DROP TABLE IF EXISTS `health_value`;
CREATE TABLE `health_value` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `line_code` VARCHAR(255) NULL,
  `health_value` DOUBLE NULL,
  `data_value` DOUBLE NULL,
  `basic_value` DOUBLE NULL,
  `shehui_value` DOUBLE NULL,
  `jiegou_value` DOUBLE NULL,
  `gongneng_value` DOUBLE NULL,
  `xun_value` DOUBLE NULL,
  `line_age_value` DOUBLE NULL,
  `line_texture_value` DOUBLE NULL,
  `line_ds_value` DOUBLE NULL,
  `line_jiekou_value` DOUBLE NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsIssueItem
DROP TABLE IF EXISTS `issue_item`;
CREATE TABLE `issue_item` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `parent_id` INT NULL,
  `name` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsLine
DROP TABLE IF EXISTS `line`;
CREATE TABLE `line` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `start_point` VARCHAR(255) NULL,
  `end_point` VARCHAR(255) NULL,
  `start_point_x` VARCHAR(255) NULL,
  `start_point_y` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  `start_deep` VARCHAR(255) NULL,
  `end_deep` VARCHAR(255) NULL,
  `start_z` VARCHAR(255) NULL,
  `end_z` VARCHAR(255) NULL,
  `line_texture` VARCHAR(255) NULL,
  `lay_way` VARCHAR(255) NULL,
  `ds` VARCHAR(255) NULL,
  `line_type` VARCHAR(255) NULL,
  `layer` VARCHAR(255) NULL,
  `direction_id` INT NULL,
  `road_name` VARCHAR(255) NULL,
  `line_length` VARCHAR(255) NULL,
  `area` VARCHAR(255) NULL,
  `year` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `completed_date` DATETIME NULL,
  `buried_year` DATETIME NULL,
  `line_age` INT NULL,
  `remark` TEXT NULL,
  `gis_id` INT NULL,
  `file_ids` TEXT NULL,
  `full_threshold_value` VARCHAR(255) NULL,
  `flow_threshold_value` VARCHAR(255) NULL,
  `is_open_alarm` INT NULL,
  `last_full` VARCHAR(255) NULL,
  `last_speed` VARCHAR(255) NULL,
  `health` VARCHAR(255) NULL,
  `version` VARCHAR(255) NULL,
  `source_of_data` VARCHAR(255) NULL,
  `data_time` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `geom` GEOMETRY NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsLineData
DROP TABLE IF EXISTS `line_data`;
CREATE TABLE `line_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqDistrictInfo
DROP TABLE IF EXISTS `lq_district_info`;
CREATE TABLE `lq_district_info` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district_id` INT NULL,
  `district_name` VARCHAR(255) NULL,
  `ys_line_length` DOUBLE NULL,
  `ws_line_length` DOUBLE NULL,
  `ws_inspection_well_count` BIGINT NULL,
  `ys_inspection_well_count` BIGINT NULL,
  `ws_grate_count` BIGINT NULL,
  `ys_grate_count` BIGINT NULL,
  `ws_real_time_inspection_well_count` INT NULL,
  `ys_real_time_inspection_well_count` INT NULL,
  `outlet_count` INT NULL,
  `station_count` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqDistrictLineCount
DROP TABLE IF EXISTS `lq_district_line_count`;
CREATE TABLE `lq_district_line_count` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district_id` INT NULL,
  `district_name` VARCHAR(255) NULL,
  `gis_id` VARCHAR(255) NULL,
  `less_one_hundred` DOUBLE NULL,
  `less_one_hundred_count` INT NULL,
  `less_tow_hundred` DOUBLE NULL,
  `less_tow_hundred_count` INT NULL,
  `less_three_hundred` DOUBLE NULL,
  `less_three_hundred_count` INT NULL,
  `less_four_hundred` DOUBLE NULL,
  `less_four_hundred_count` INT NULL,
  `less_five_hundred` DOUBLE NULL,
  `less_five_hundred_count` INT NULL,
  `less_six_hundred` DOUBLE NULL,
  `less_six_hundred_count` INT NULL,
  `less_seven_hundred` DOUBLE NULL,
  `less_seven_hundred_count` INT NULL,
  `less_eight_hundred` DOUBLE NULL,
  `less_eight_hundred_count` INT NULL,
  `less_nine_hundred` DOUBLE NULL,
  `less_nine_hundred_count` INT NULL,
  `less_one_thousand` DOUBLE NULL,
  `less_one_thousand_count` INT NULL,
  `more_one_thousand` DOUBLE NULL,
  `more_one_thousand_count` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqDistrictPoint
DROP TABLE IF EXISTS `lq_district_point`;
CREATE TABLE `lq_district_point` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district` INT NULL,
  `longitude` DOUBLE NULL,
  `latitude` DOUBLE NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqDrainageHousehold
DROP TABLE IF EXISTS `lq_drainage_household`;
CREATE TABLE `lq_drainage_household` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `longitude` DOUBLE NULL,
  `latitude` DOUBLE NULL,
  `gis_id` INT NULL,
  `name` VARCHAR(255) NULL,
  `license` VARCHAR(255) NULL,
  `inspection_well` VARCHAR(255) NULL,
  `is_key` VARCHAR(255) NULL,
  `legal_representative` VARCHAR(255) NULL,
  `tel` VARCHAR(255) NULL,
  `state` VARCHAR(255) NULL,
  `license_issue_date` DATETIME NULL,
  `self_provided_water` VARCHAR(255) NULL,
  `forebay_width` VARCHAR(255) NULL,
  `deal_way` VARCHAR(255) NULL,
  `deal_scale` VARCHAR(255) NULL,
  `competent_unit` VARCHAR(255) NULL,
  `contaminants_first` VARCHAR(255) NULL,
  `contaminants_second` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `user_total` VARCHAR(255) NULL,
  `out_total` VARCHAR(255) NULL,
  `create_water` VARCHAR(255) NULL,
  `life_water` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqOutlet
DROP TABLE IF EXISTS `lq_outlet`;
CREATE TABLE `lq_outlet` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `river_code` VARCHAR(255) NULL,
  `have_plank` VARCHAR(255) NULL,
  `outflow_form` VARCHAR(255) NULL,
  `bottom_elevation` VARCHAR(255) NULL,
  `top_elevation` VARCHAR(255) NULL,
  `ownership_unit` VARCHAR(255) NULL,
  `detection_unit` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `point_id` INT NULL,
  `code` VARCHAR(255) NULL,
  `design_blowdown_capacity` VARCHAR(255) NULL,
  `industrial_waste_water` VARCHAR(255) NULL,
  `mixed_waste_water` VARCHAR(255) NULL,
  `other_waste_water` VARCHAR(255) NULL,
  `year_waste_water` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `remark` TEXT NULL,
  `z` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_river_code` (`river_code`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqOverflowWeir
DROP TABLE IF EXISTS `lq_overflow_weir`;
CREATE TABLE `lq_overflow_weir` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `point_id` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `ownership_unit` VARCHAR(255) NULL,
  `detection_unit` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `remark` TEXT NULL,
  `z` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqPumpingStation
DROP TABLE IF EXISTS `lq_pumping_station`;
CREATE TABLE `lq_pumping_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `control_water_level` VARCHAR(255) NULL,
  `warning_water_level` VARCHAR(255) NULL,
  `pump_table_count` VARCHAR(255) NULL,
  `rain_deal` VARCHAR(255) NULL,
  `sewage_deal` VARCHAR(255) NULL,
  `forebay_length` DOUBLE NULL,
  `forebay_width` DOUBLE NULL,
  `forebay_depth` VARCHAR(255) NULL,
  `high_level_intake` VARCHAR(255) NULL,
  `high_level_outtake` VARCHAR(255) NULL,
  `storm_period` VARCHAR(255) NULL,
  `state` VARCHAR(255) NULL,
  `tel` VARCHAR(255) NULL,
  `ownership_unit` VARCHAR(255) NULL,
  `detection_unit` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `point_id` INT NULL,
  `code` VARCHAR(255) NULL,
  `rated_discharge_capacity` VARCHAR(255) NULL,
  `sum_rated_discharge_capacity` VARCHAR(255) NULL,
  `hour_rated_discharge_capacity` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `z` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqPumpingStationDataHour
DROP TABLE IF EXISTS `lq_pumping_station_data_hour`;
CREATE TABLE `lq_pumping_station_data_hour` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `pump_station_id` INT NULL,
  `rated_discharge_capacity` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqPumpingStationRealData
DROP TABLE IF EXISTS `lq_pumping_station_real_data`;
CREATE TABLE `lq_pumping_station_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `pump_station_id` INT NULL,
  `level` VARCHAR(255) NULL,
  `one_electric` DOUBLE NULL,
  `two_electric` DOUBLE NULL,
  `three_electric` DOUBLE NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqReceivingWaterBody
DROP TABLE IF EXISTS `lq_receiving_water_body`;
CREATE TABLE `lq_receiving_water_body` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `point_id` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `name` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqSewageTreatmentPlant
DROP TABLE IF EXISTS `lq_sewage_treatment_plant`;
CREATE TABLE `lq_sewage_treatment_plant` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `deal_level` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `deal_method` VARCHAR(255) NULL,
  `river_code` VARCHAR(255) NULL,
  `sewage_scale` VARCHAR(255) NULL,
  `rain_scale` VARCHAR(255) NULL,
  `sludge_scale` VARCHAR(255) NULL,
  `sludge_deal_method` VARCHAR(255) NULL,
  `water_pump_count` VARCHAR(255) NULL,
  `sewage_deal_workmanship` VARCHAR(255) NULL,
  `sludge_deal_workmanship` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `x` DOUBLE NULL,
  `y` DOUBLE NULL,
  `gis_id` INT NULL,
  `build_date` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_river_code` (`river_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqSluiceGate
DROP TABLE IF EXISTS `lq_sluice_gate`;
CREATE TABLE `lq_sluice_gate` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `point_id` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `ownership_unit` VARCHAR(255) NULL,
  `detection_unit` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `remark` TEXT NULL,
  `z` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqTip
DROP TABLE IF EXISTS `lq_tip`;
CREATE TABLE `lq_tip` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `tip_name` VARCHAR(255) NULL,
  `state` VARCHAR(255) NULL,
  `create_by` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LqValve
DROP TABLE IF EXISTS `lq_valve`;
CREATE TABLE `lq_valve` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `point_id` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `category` VARCHAR(255) NULL,
  `ownership_unit` VARCHAR(255) NULL,
  `detection_unit` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `detect_date` DATETIME NULL,
  `remark` TEXT NULL,
  `z` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsManHoleData
DROP TABLE IF EXISTS `man_hole_data`;
CREATE TABLE `man_hole_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `point_code` VARCHAR(255) NULL,
  `abs_level` VARCHAR(255) NULL,
  `huang_level` VARCHAR(255) NULL,
  `level_data_time` DATETIME NULL,
  `level_data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_point_code` (`point_code`),
  KEY `idx_level_data_time_long` (`level_data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ManHolePointLevelData
DROP TABLE IF EXISTS `man_hole_point_level_data`;
CREATE TABLE `man_hole_point_level_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ManHoleSituQualityData
DROP TABLE IF EXISTS `man_hole_situ_quality_data`;
CREATE TABLE `man_hole_situ_quality_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsMapLable
DROP TABLE IF EXISTS `map_lable`;
CREATE TABLE `map_lable` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `lable_name` VARCHAR(255) NULL,
  `user_id` INT NULL,
  `status` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MappingDataImportRecord
DROP TABLE IF EXISTS `mapping_data_import_record`;
CREATE TABLE `mapping_data_import_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `total_count` INT NULL,
  `imported_count` INT NULL,
  `abnormal_count` INT NULL,
  `data_time` VARCHAR(255) NULL,
  `source_of_data` VARCHAR(255) NULL,
  `version` VARCHAR(255) NULL,
  `survey_unit` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsMessage
DROP TABLE IF EXISTS `message`;
CREATE TABLE `message` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `type` INT NULL,
  `code` VARCHAR(255) NULL,
  `content` TEXT NULL,
  `receiver_id` INT NULL,
  `is_read` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Net2d
DROP TABLE IF EXISTS `net2d`;
CREATE TABLE `net2d` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Net2dNode
DROP TABLE IF EXISTS `net2d_node`;
CREATE TABLE `net2d_node` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsOperateLog
DROP TABLE IF EXISTS `operate_log`;
CREATE TABLE `operate_log` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `operator` VARCHAR(255) NULL,
  `operate_role` VARCHAR(255) NULL,
  `operate_time` BIGINT NULL,
  `operator_ip` VARCHAR(255) NULL,
  `operate_active` VARCHAR(255) NULL,
  `execute_time` BIGINT NULL,
  `operator_type` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsPoint
DROP TABLE IF EXISTS `point`;
CREATE TABLE `point` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `z` VARCHAR(255) NULL,
  `node_property` VARCHAR(255) NULL,
  `feature` VARCHAR(255) NULL,
  `appendant` VARCHAR(255) NULL,
  `well_type` VARCHAR(255) NULL,
  `well_scale` VARCHAR(255) NULL,
  `well_texture` VARCHAR(255) NULL,
  `well_deep` VARCHAR(255) NULL,
  `road_name` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `is_open_alarm` INT NULL,
  `full_alert_value` VARCHAR(255) NULL,
  `level_threshold_value` VARCHAR(255) NULL,
  `last_abs_level` VARCHAR(255) NULL,
  `last_huang_level` VARCHAR(255) NULL,
  `last_level_time` DATETIME NULL,
  `drainage_household_id` INT NULL,
  `sewage_treatment_id` INT NULL,
  `water_quality_alarm_state` INT NULL,
  `ph_upper_limit` VARCHAR(255) NULL,
  `ph_lower_limit` VARCHAR(255) NULL,
  `cod_upper_limit` VARCHAR(255) NULL,
  `cod_lower_limit` VARCHAR(255) NULL,
  `nh_upper_limit` VARCHAR(255) NULL,
  `nh_lower_limit` VARCHAR(255) NULL,
  `p_upper_limit` VARCHAR(255) NULL,
  `p_lower_limit` VARCHAR(255) NULL,
  `turbidity_upper_limit` VARCHAR(255) NULL,
  `turbidity_lower_limit` VARCHAR(255) NULL,
  `conductivity_upper_limit` VARCHAR(255) NULL,
  `conductivity_lower_limit` VARCHAR(255) NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `geom` GEOMETRY NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PumpStation
DROP TABLE IF EXISTS `pump_station`;
CREATE TABLE `pump_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsRainRealData
DROP TABLE IF EXISTS `rain_real_data`;
CREATE TABLE `rain_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `rain_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RainRealDataDay
DROP TABLE IF EXISTS `rain_real_data_day`;
CREATE TABLE `rain_real_data_day` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `rain_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RainRealDataHour
DROP TABLE IF EXISTS `rain_real_data_hour`;
CREATE TABLE `rain_real_data_hour` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `rain_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsRainStation
DROP TABLE IF EXISTS `rain_station`;
CREATE TABLE `rain_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `last_data_time` DATETIME NULL,
  `last_rain_level` VARCHAR(255) NULL,
  `order_field` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RealRainData
DROP TABLE IF EXISTS `real_rain_data`;
CREATE TABLE `real_rain_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `rain1h` VARCHAR(255) NULL,
  `rain6h` VARCHAR(255) NULL,
  `rain12h` VARCHAR(255) NULL,
  `rain24h` VARCHAR(255) NULL,
  `temperature` VARCHAR(255) NULL,
  `temp_diff` VARCHAR(255) NULL,
  `humidity` VARCHAR(255) NULL,
  `pressure` VARCHAR(255) NULL,
  `wind_direction` VARCHAR(255) NULL,
  `wind_speed` DOUBLE NULL,
  `l_time` DATETIME NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsRoad
DROP TABLE IF EXISTS `road`;
CREATE TABLE `road` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `road_name` VARCHAR(255) NULL,
  `district_id` INT NULL,
  `road_length` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `status` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsRoadALine
DROP TABLE IF EXISTS `road_a_line`;
CREATE TABLE `road_a_line` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `road_id` INT NULL,
  `line_code` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_line_code` (`line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsRoadAPoint
DROP TABLE IF EXISTS `road_a_point`;
CREATE TABLE `road_a_point` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `road_id` INT NULL,
  `point_code` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_point_code` (`point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SewagePlant
DROP TABLE IF EXISTS `sewage_plant`;
CREATE TABLE `sewage_plant` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysDictionary
DROP TABLE IF EXISTS `sys_dictionary`;
CREATE TABLE `sys_dictionary` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `parent_id` INT NULL,
  `name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `order_index` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysOrganization
DROP TABLE IF EXISTS `sys_organization`;
CREATE TABLE `sys_organization` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `parent_id` INT NULL,
  `name` VARCHAR(255) NULL,
  `type` INT NULL,
  `status` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysResource
DROP TABLE IF EXISTS `sys_resource`;
CREATE TABLE `sys_resource` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `parent_id` INT NULL,
  `name` VARCHAR(255) NULL,
  `route` VARCHAR(255) NULL,
  `type` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysRole
DROP TABLE IF EXISTS `sys_role`;
CREATE TABLE `sys_role` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysRoleResource
DROP TABLE IF EXISTS `sys_role_resource`;
CREATE TABLE `sys_role_resource` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `role_id` INT NULL,
  `resource_id` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysUser
DROP TABLE IF EXISTS `sys_user`;
CREATE TABLE `sys_user` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `user_name` VARCHAR(255) NULL,
  `password` VARCHAR(255) NULL,
  `real_name` VARCHAR(255) NULL,
  `contact` VARCHAR(255) NULL,
  `organization_id` INT NULL,
  `status` INT NULL,
  `error_times` INT NULL,
  `is_locked` INT NULL,
  `lock_time` DATETIME NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsSysUserRole
DROP TABLE IF EXISTS `sys_user_role`;
CREATE TABLE `sys_user_role` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `user_id` INT NULL,
  `role_id` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTask
DROP TABLE IF EXISTS `task`;
CREATE TABLE `task` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) NULL,
  `type` INT NULL,
  `rate_type` INT NULL,
  `effective_time_start` DATETIME NULL,
  `effective_time_end` DATETIME NULL,
  `status` INT NULL,
  `issue_item_id` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTaskExecuteRecord
DROP TABLE IF EXISTS `task_execute_record`;
CREATE TABLE `task_execute_record` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `type` INT NULL,
  `task_id` INT NULL,
  `target_id` INT NULL,
  `executor_id` INT NULL,
  `start_time` DATETIME NULL,
  `end_time` DATETIME NULL,
  `duration` INT NULL,
  `distance` DOUBLE NULL,
  `track` MEDIUMTEXT NULL,
  `last_position` VARCHAR(255) NULL,
  `status` INT NULL DEFAULT 0,
  `execute_result` TEXT NULL,
  `file_id` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `auto_close` INT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTaskExecuteRecordIssue
DROP TABLE IF EXISTS `task_execute_record_issue`;
CREATE TABLE `task_execute_record_issue` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `task_execute_record_id` INT NULL,
  `issue_item_id` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTaskExecuteRecordTarget
DROP TABLE IF EXISTS `task_execute_record_target`;
CREATE TABLE `task_execute_record_target` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `task_execute_record_id` INT NULL,
  `target_id` INT NULL,
  `target_name` VARCHAR(255) NULL,
  `target_type` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTaskExecutor
DROP TABLE IF EXISTS `task_executor`;
CREATE TABLE `task_executor` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `task_id` INT NULL,
  `user_id` INT NULL,
  `user_name` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTaskTarget
DROP TABLE IF EXISTS `task_target`;
CREATE TABLE `task_target` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `task_id` INT NULL,
  `target_id` INT NULL,
  `target_name` VARCHAR(255) NULL,
  `target_type` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsTown
DROP TABLE IF EXISTS `town`;
CREATE TABLE `town` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `town_name` VARCHAR(255) NULL,
  `district_id` INT NULL,
  `duty_people` VARCHAR(255) NULL,
  `gis_point_id` INT NULL,
  `gis_region_id` INT NULL,
  `file_ids` TEXT NULL,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsUser
DROP TABLE IF EXISTS `user`;
CREATE TABLE `user` (
  `id` INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterFlowQualityStation
DROP TABLE IF EXISTS `water_flow_quality_station`;
CREATE TABLE `water_flow_quality_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `belong_line_code` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `last_data_time` DATETIME NULL,
  `last_flow` VARCHAR(255) NULL,
  `last_speed` VARCHAR(255) NULL,
  `online` TINYINT(1) NULL,
  `order_field` INT NULL,
  `last_water_level` VARCHAR(255) NULL,
  `last_cod` VARCHAR(255) NULL,
  `last_turbidity` VARCHAR(255) NULL,
  `remark` TEXT NULL,
  `flow_alarm_value` VARCHAR(255) NULL,
  `cod_alarm_limit` VARCHAR(255) NULL,
  `cod_alarm_upper` VARCHAR(255) NULL,
  `turbidity_alarm_limit` VARCHAR(255) NULL,
  `turbidity_alarm_upper` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`),
  KEY `idx_belong_line_code` (`belong_line_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterFlowQualityStationRealData
DROP TABLE IF EXISTS `water_flow_quality_station_real_data`;
CREATE TABLE `water_flow_quality_station_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `flow` VARCHAR(255) NULL,
  `speed` VARCHAR(255) NULL,
  `water_level` VARCHAR(255) NULL,
  `cod` VARCHAR(255) NULL,
  `turbidity` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsWaterFlowRealData
DROP TABLE IF EXISTS `water_flow_real_data`;
CREATE TABLE `water_flow_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `flow` VARCHAR(255) NULL,
  `speed` VARCHAR(255) NULL,
  `water_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterFlowRealDataAllFactory
DROP TABLE IF EXISTS `water_flow_real_data_all_factory`;
CREATE TABLE `water_flow_real_data_all_factory` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `station_code` VARCHAR(255) NULL,
  `monitor_name` VARCHAR(255) NULL,
  `monitor_data` VARCHAR(255) NULL,
  `data_unit` VARCHAR(255) NULL,
  `data_time` VARCHAR(255) NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_station_code` (`station_code`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterFlowRealDataDay
DROP TABLE IF EXISTS `water_flow_real_data_day`;
CREATE TABLE `water_flow_real_data_day` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `flow` VARCHAR(255) NULL,
  `speed` VARCHAR(255) NULL,
  `water_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterFlowRealDataHour
DROP TABLE IF EXISTS `water_flow_real_data_hour`;
CREATE TABLE `water_flow_real_data_hour` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `flow` VARCHAR(255) NULL,
  `speed` VARCHAR(255) NULL,
  `water_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsWaterFlowStation
DROP TABLE IF EXISTS `water_flow_station`;
CREATE TABLE `water_flow_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `belong_district` VARCHAR(255) NULL,
  `belong_line_code` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `last_flow` VARCHAR(255) NULL,
  `last_speed` VARCHAR(255) NULL,
  `last_water_level` VARCHAR(255) NULL,
  `last_data_time` DATETIME NULL,
  `order_field` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_line_code` (`belong_line_code`),
  KEY `idx_belong_point_code` (`belong_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsWaterLevelRealData
DROP TABLE IF EXISTS `water_level_real_data`;
CREATE TABLE `water_level_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `water_level` VARCHAR(255) NULL,
  `fullness` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterLevelRealDataDay
DROP TABLE IF EXISTS `water_level_real_data_day`;
CREATE TABLE `water_level_real_data_day` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `water_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterLevelRealDataHour
DROP TABLE IF EXISTS `water_level_real_data_hour`;
CREATE TABLE `water_level_real_data_hour` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `water_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HsWaterLevelStation
DROP TABLE IF EXISTS `water_level_station`;
CREATE TABLE `water_level_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `type` INT NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `last_water_level` VARCHAR(255) NULL,
  `order_field` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterPointLevelStation
DROP TABLE IF EXISTS `water_point_level_station`;
CREATE TABLE `water_point_level_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `type` INT NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `install_height` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `last_water_level` VARCHAR(255) NULL,
  `last_data_time` DATETIME NULL,
  `order_field` INT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterPointLevelStationRealData
DROP TABLE IF EXISTS `water_point_level_station_real_data`;
CREATE TABLE `water_point_level_station_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `data_time_long` BIGINT NULL,
  `data_time` DATETIME NULL,
  `water_level` VARCHAR(255) NULL,
  `abs_level` VARCHAR(255) NULL,
  `huang_level` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterQualityRealData
DROP TABLE IF EXISTS `water_quality_real_data`;
CREATE TABLE `water_quality_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `cod` VARCHAR(255) NULL,
  `turbidity` VARCHAR(255) NULL,
  `level` VARCHAR(255) NULL,
  `conductivity` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterQualityRealDataAllFactory
DROP TABLE IF EXISTS `water_quality_real_data_all_factory`;
CREATE TABLE `water_quality_real_data_all_factory` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `station_code` VARCHAR(255) NULL,
  `monitor_name` VARCHAR(255) NULL,
  `monitor_data` VARCHAR(255) NULL,
  `data_unit` VARCHAR(255) NULL,
  `data_time` VARCHAR(255) NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_station_code` (`station_code`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterQualityRealDataDay
DROP TABLE IF EXISTS `water_quality_real_data_day`;
CREATE TABLE `water_quality_real_data_day` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `level` VARCHAR(255) NULL,
  `conductivity` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterQualityRealDataHour
DROP TABLE IF EXISTS `water_quality_real_data_hour`;
CREATE TABLE `water_quality_real_data_hour` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `level` VARCHAR(255) NULL,
  `conductivity` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterQualityStation
DROP TABLE IF EXISTS `water_quality_station`;
CREATE TABLE `water_quality_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `install_height` VARCHAR(255) NULL,
  `last_nh` VARCHAR(255) NULL,
  `last_p` VARCHAR(255) NULL,
  `last_cod` VARCHAR(255) NULL,
  `last_ph` VARCHAR(255) NULL,
  `last_turbidity` VARCHAR(255) NULL,
  `last_conductivity` VARCHAR(255) NULL,
  `last_data_time` DATETIME NULL,
  `last_data_time_long` BIGINT NULL,
  `order_field` INT NULL,
  `remark` TEXT NULL,
  `nh_lower_limit` VARCHAR(255) NULL,
  `nh_upper_limit` VARCHAR(255) NULL,
  `p_lower_limit` VARCHAR(255) NULL,
  `p_upper_limit` VARCHAR(255) NULL,
  `cod_lower_limit` VARCHAR(255) NULL,
  `cod_upper_limit` VARCHAR(255) NULL,
  `ph_lower_limit` VARCHAR(255) NULL,
  `ph_upper_limit` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `create_time` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`),
  KEY `idx_last_data_time_long` (`last_data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterSituQualityStation
DROP TABLE IF EXISTS `water_situ_quality_station`;
CREATE TABLE `water_situ_quality_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `location` VARCHAR(255) NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `is_online` TINYINT(1) NULL,
  `install_height` VARCHAR(255) NULL,
  `last_conductivity` VARCHAR(255) NULL,
  `last_water_level` VARCHAR(255) NULL,
  `last_data_time` DATETIME NULL,
  `last_data_time_long` BIGINT NULL,
  `order_field` INT NULL,
  `remark` TEXT NULL,
  `conductivity_lower_limit` VARCHAR(255) NULL,
  `conductivity_upper_limit` VARCHAR(255) NULL,
  `level_threshold_value` VARCHAR(255) NULL,
  `full_alert_value` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_belong_point_code` (`belong_point_code`),
  KEY `idx_last_data_time_long` (`last_data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterSituQualityStationRealData
DROP TABLE IF EXISTS `water_situ_quality_station_real_data`;
CREATE TABLE `water_situ_quality_station_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `data_time_long` BIGINT NULL,
  `data_time` DATETIME NULL,
  `water_level` VARCHAR(255) NULL,
  `abs_level` VARCHAR(255) NULL,
  `huang_level` VARCHAR(255) NULL,
  `conductivity` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterlogMonitoringRealData
DROP TABLE IF EXISTS `waterlog_monitoring_real_data`;
CREATE TABLE `waterlog_monitoring_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `rain_level` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WaterlogMonitoringStation
DROP TABLE IF EXISTS `waterlog_monitoring_station`;
CREATE TABLE `waterlog_monitoring_station` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `order_field` INT NULL,
  `last_data_time` DATETIME NULL,
  `last_data_level` VARCHAR(255) NULL,
  `online` TINYINT(1) NULL,
  `remark` TEXT NULL,
  `alerm_value` VARCHAR(255) NULL,
  `is_open_alarm` INT NULL,
  `district` VARCHAR(255) NULL,
  `last_data_rain` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WyLine2d
DROP TABLE IF EXISTS `wy_line2d`;
CREATE TABLE `wy_line2d` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `start_code` VARCHAR(255) NULL,
  `end_code` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  `start_deep` DOUBLE NULL,
  `end_deep` DOUBLE NULL,
  `start_high` DOUBLE NULL,
  `end_high` DOUBLE NULL,
  `material` VARCHAR(255) NULL,
  `direction` INT NULL,
  `road` VARCHAR(255) NULL,
  `ds` VARCHAR(255) NULL,
  `length` DOUBLE NULL,
  `has_flow_device` TINYINT(1) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`),
  KEY `idx_start_code` (`start_code`),
  KEY `idx_end_code` (`end_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WyLine3d
DROP TABLE IF EXISTS `wy_line3d`;
CREATE TABLE `wy_line3d` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WyPoint2d
DROP TABLE IF EXISTS `wy_point2d`;
CREATE TABLE `wy_point2d` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `SmX` DOUBLE NULL,
  `SmY` DOUBLE NULL,
  `surf_high` DOUBLE NULL,
  `point_type` VARCHAR(255) NULL,
  `feature` VARCHAR(255) NULL,
  `appdant` VARCHAR(255) NULL,
  `well_type` VARCHAR(255) NULL,
  `well_scale` VARCHAR(255) NULL,
  `well_materi` VARCHAR(255) NULL,
  `well_deep` DOUBLE NULL,
  `road` VARCHAR(255) NULL,
  `net_type` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WyPoint2dNew
DROP TABLE IF EXISTS `wy_point2d_new`;
CREATE TABLE `wy_point2d_new` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- WyPoint3d
DROP TABLE IF EXISTS `wy_point3d`;
CREATE TABLE `wy_point3d` (
  `SmID` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `point_type` VARCHAR(255) NULL,
  PRIMARY KEY (`SmID`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdDistrictIndexMounth
DROP TABLE IF EXISTS `zgd_district_index_mounth`;
CREATE TABLE `zgd_district_index_mounth` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district_id` INT NULL,
  `district_name` VARCHAR(255) NULL,
  `cod` VARCHAR(255) NULL,
  `fullness` VARCHAR(255) NULL,
  `water_total` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdDistrictIndexYear
DROP TABLE IF EXISTS `zgd_district_index_year`;
CREATE TABLE `zgd_district_index_year` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `district_id` INT NULL,
  `district_name` VARCHAR(255) NULL,
  `cod` VARCHAR(255) NULL,
  `fullness` VARCHAR(255) NULL,
  `water_total` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdManholeCover
DROP TABLE IF EXISTS `zgd_manhole_cover`;
CREATE TABLE `zgd_manhole_cover` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `duty_people` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `x` VARCHAR(255) NULL,
  `y` VARCHAR(255) NULL,
  `gis_id` INT NULL,
  `order_field` INT NULL,
  `remark` TEXT NULL,
  `last_low_electric_data_time` DATETIME NULL,
  `last_change_data_time` DATETIME NULL,
  `last_low_electric_data_time_long` BIGINT NULL,
  `last_change_data_time_long` BIGINT NULL,
  `belong_point_code` VARCHAR(255) NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_last_low_electric_data_time_long` (`last_low_electric_data_time_long`),
  KEY `idx_last_change_data_time_long` (`last_change_data_time_long`),
  KEY `idx_belong_point_code` (`belong_point_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdMonitor
DROP TABLE IF EXISTS `zgd_monitor`;
CREATE TABLE `zgd_monitor` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `device_serial` VARCHAR(255) NULL,
  `ip` VARCHAR(255) NULL,
  `status` VARCHAR(255) NULL,
  `device_type` VARCHAR(255) NULL,
  `type` VARCHAR(255) NULL,
  `address` VARCHAR(255) NULL,
  `longitude` VARCHAR(255) NULL,
  `latitude` VARCHAR(255) NULL,
  `location` VARCHAR(255) NULL,
  `belong_water_log_id` INT NULL,
  `file_ids` TEXT NULL,
  `order_index` INT NULL,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdSewageTreatmentPlantData
DROP TABLE IF EXISTS `zgd_sewage_treatment_plant_data`;
CREATE TABLE `zgd_sewage_treatment_plant_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `sewage_treatment_plant_id` INT NULL,
  `sewage_treatment_plant` VARCHAR(255) NULL,
  `in_instantaneous_quantity` VARCHAR(255) NULL,
  `in_total` VARCHAR(255) NULL,
  `in_cod` VARCHAR(255) NULL,
  `in_nh3_n` VARCHAR(255) NULL,
  `in_p` VARCHAR(255) NULL,
  `in_suspend_solids` VARCHAR(255) NULL,
  `in_coliform_group` VARCHAR(255) NULL,
  `in_ph` VARCHAR(255) NULL,
  `in_temperature` VARCHAR(255) NULL,
  `out_instantaneous_quantity` VARCHAR(255) NULL,
  `out_total` VARCHAR(255) NULL,
  `out_cod` VARCHAR(255) NULL,
  `out_nh3_n` VARCHAR(255) NULL,
  `out_p` VARCHAR(255) NULL,
  `out_suspend_solids` VARCHAR(255) NULL,
  `out_coliform_group` VARCHAR(255) NULL,
  `out_ph` VARCHAR(255) NULL,
  `out_temperature` VARCHAR(255) NULL,
  `inspector` VARCHAR(255) NULL,
  `recorder` VARCHAR(255) NULL,
  `remake` TEXT NULL,
  `data_time` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdSewageTreatmentPlantPumpData
DROP TABLE IF EXISTS `zgd_sewage_treatment_plant_pump_data`;
CREATE TABLE `zgd_sewage_treatment_plant_pump_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `one_pump_flow_total` VARCHAR(255) NULL,
  `two_pump_flow_total` VARCHAR(255) NULL,
  `three_pump_flow_total` VARCHAR(255) NULL,
  `four_pump_flow_total` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdSludgePlant
DROP TABLE IF EXISTS `zgd_sludge_plant`;
CREATE TABLE `zgd_sludge_plant` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `name` VARCHAR(255) NULL,
  `build_date` DATETIME NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdSweageIndexYear
DROP TABLE IF EXISTS `zgd_sweage_index_year`;
CREATE TABLE `zgd_sweage_index_year` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `station_id` INT NULL,
  `station_name` VARCHAR(255) NULL,
  `cod` VARCHAR(255) NULL,
  `nh` VARCHAR(255) NULL,
  `in_flow_total` VARCHAR(255) NULL,
  `data_time` DATETIME NULL,
  `data_time_long` BIGINT NULL,
  `is_deleted` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  KEY `idx_station_id` (`station_id`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ZgdWeighbridgeRealData
DROP TABLE IF EXISTS `zgd_weighbridge_real_data`;
CREATE TABLE `zgd_weighbridge_real_data` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255) NULL,
  `car_code` VARCHAR(255) NULL,
  `forward_unit` VARCHAR(255) NULL,
  `good_name` VARCHAR(255) NULL,
  `receive_unit` VARCHAR(255) NULL,
  `gross_weight` DOUBLE NULL,
  `tare` DOUBLE NULL,
  `net_weight` DOUBLE NULL,
  `data_time` VARCHAR(255) NULL,
  `data_time_long` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_code` (`code`),
  KEY `idx_car_code` (`car_code`),
  KEY `idx_data_time_long` (`data_time_long`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

SET FOREIGN_KEY_CHECKS = 1;
