/*
 * Stores per-exercise workout settings as integers through SpTools. There is one nested object per
 * exercise (JumpRope, StartJump, MartchInPlace, HulaHoop), and each holds a Count object and a
 * Time object. Every getter reads a fixed key with a fixed default, and every setter writes that
 * same key through SpTools.putIntApply, so a read returns what the matching setter last wrote, or
 * the default before any write. Count keeps a count setting that defaults to 100, plus a count and
 * rest pair. Time keeps a countdown in seconds that defaults to 60, plus a count and reset pair;
 * both values of each pair default to 0. Every key differs per exercise and per mode, so no two
 * objects share stored state.
 */
package next.smart.aijump.tools

object SportDataTools {

    object JumpRope {
        object Count {

            /**
             * Returns the stored count setting, or 100 when nothing has been saved under this key
             * yet.
             */
            fun getCountSetting(): Int {
                return SpTools.getInt("sp_jump_rope_count_setting", 100)
            }

            fun setCountSetting(setting: Int) {
                SpTools.putIntApply("sp_jump_rope_count_setting", setting)
            }

            /**
             * Reads the two values from separate keys and pairs them as count to rest; a caller
             * that has never saved gets 0 to 0.
             */
            fun getCountAndRest(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_jump_rope_count_count_set", 0)
                val rest = SpTools.getInt("sp_jump_rope_count_rest_sec", 0)
                return count to rest
            }

            /**
             * Writes count and rest under two separate keys, one SpTools call each, which are the
             * same keys getCountAndRest reads.
             */
            fun setCountAndRest(count: Int, rest: Int) {
                SpTools.putIntApply("sp_jump_rope_count_count_set", count)
                SpTools.putIntApply("sp_jump_rope_count_rest_sec", rest)
            }

        }

        object Time {

            /**
             * Returns the countdown length in seconds, which is 60 until setCountdownSec stores
             * another value.
             */
            fun getCountdownSec(): Int {
                return SpTools.getInt("sp_jump_rope_time_countdown", 60)
            }
            fun setCountdownSec(sec: Int) {
                SpTools.putIntApply("sp_jump_rope_time_countdown", sec)
            }

            /**
             * The keys "sp_jump_rope_count_set" and "sp_jump_rope_reset_sec" differ from the Count
             * pair's "sp_jump_rope_count_count_set" and "sp_jump_rope_count_rest_sec", so this
             * pair is stored apart from the Count pair.
             */
            fun getCountAndReset(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_jump_rope_count_set", 0)
                val reset = SpTools.getInt("sp_jump_rope_reset_sec", 0)
                return count to reset
            }

            fun setCountAndReset(count: Int, reset: Int) {
                SpTools.putIntApply("sp_jump_rope_count_set", count)
                SpTools.putIntApply("sp_jump_rope_reset_sec", reset)
            }
        }
    }

    /**
     * Same layout and defaults as JumpRope, with every key prefixed "sp_start_jump_".
     */
    object StartJump {

        object Count {

            fun getCountSetting(): Int {
                return SpTools.getInt("sp_start_jump_count_setting", 100)
            }
            fun setCountSetting(setting: Int) {
                SpTools.putIntApply("sp_start_jump_count_setting", setting)
            }

            fun getCountAndRest(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_start_jump_count_count_set", 0)
                val rest = SpTools.getInt("sp_start_jump_count_rest_sec", 0)
                return count to rest
            }

            fun setCountAndRest(count: Int, rest: Int) {
                SpTools.putIntApply("sp_start_jump_count_count_set", count)
                SpTools.putIntApply("sp_start_jump_count_rest_sec", rest)
            }

        }

        object Time {

            fun getCountdownSec(): Int {
                return SpTools.getInt("sp_start_jump_time_countdown", 60)
            }
            fun setCountdownSec(sec: Int) {
                SpTools.putIntApply("sp_start_jump_time_countdown", sec)
            }

            fun getCountAndReset(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_start_jump_count_set", 0)
                val reset = SpTools.getInt("sp_start_jump_reset_sec", 0)
                return count to reset
            }

            fun setCountAndReset(count: Int, reset: Int) {
                SpTools.putIntApply("sp_start_jump_count_set", count)
                SpTools.putIntApply("sp_start_jump_reset_sec", reset)
            }
        }

    }

    /**
     * Same layout and defaults as JumpRope, with every key using the prefix "sp_marth_in_place_"
     * exactly as written.
     */
    object MartchInPlace {

        object Count {

            fun getCountSetting(): Int {
                return SpTools.getInt("sp_marth_in_place_count_setting", 100)
            }

            fun setCountSetting(setting: Int) {
                SpTools.putIntApply("sp_marth_in_place_count_setting", setting)
            }

            fun getCountAndRest(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_marth_in_place_count_count_set", 0)
                val rest = SpTools.getInt("sp_marth_in_place_count_rest_sec", 0)
                return count to rest
            }

            fun setCountAndRest(count: Int, rest: Int) {
                SpTools.putIntApply("sp_marth_in_place_count_count_set", count)
                SpTools.putIntApply("sp_marth_in_place_count_rest_sec", rest)
            }

        }

        object Time {

            fun getCountdownSec(): Int {
                return SpTools.getInt("sp_marth_in_place_time_countdown", 60)
            }
            fun setCountdownSec(sec: Int) {
                SpTools.putIntApply("sp_marth_in_place_time_countdown", sec)
            }

            fun getCountAndReset(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_marth_in_place_count_set", 0)
                val reset = SpTools.getInt("sp_marth_in_place_reset_sec", 0)
                return count to reset
            }

            fun setCountAndReset(count: Int, reset: Int) {
                SpTools.putIntApply("sp_marth_in_place_count_set", count)
                SpTools.putIntApply("sp_marth_in_place_reset_sec", reset)
            }
        }

    }

    /**
     * Same layout and defaults as JumpRope, with every key prefixed "sp_hula_hoop_".
     */
    object HulaHoop {


        object Count {

            fun getCountSetting(): Int {
                return SpTools.getInt("sp_hula_hoop_count_setting", 100)
            }

            fun setCountSetting(setting: Int) {
                SpTools.putIntApply("sp_hula_hoop_count_setting", setting)
            }

            fun getCountAndRest(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_hula_hoop_count_count_set", 0)
                val rest = SpTools.getInt("sp_hula_hoop_count_rest_sec", 0)
                return count to rest
            }

            fun setCountAndRest(count: Int, rest: Int) {
                SpTools.putIntApply("sp_hula_hoop_count_count_set", count)
                SpTools.putIntApply("sp_hula_hoop_count_rest_sec", rest)
            }

        }

        object Time {

            fun getCountdownSec(): Int {
                return SpTools.getInt("sp_hula_hoop_time_countdown", 60)
            }

            fun setCountdownSec(sec: Int) {
                SpTools.putIntApply("sp_hula_hoop_time_countdown", sec)
            }

            fun getCountAndReset(): Pair<Int, Int> {
                val count = SpTools.getInt("sp_hula_hoop_count_set", 0)
                val reset = SpTools.getInt("sp_hula_hoop_reset_sec", 0)
                return count to reset
            }

            fun setCountAndReset(count: Int, reset: Int) {
                SpTools.putIntApply("sp_hula_hoop_count_set", count)
                SpTools.putIntApply("sp_hula_hoop_reset_sec", reset)
            }
        }

    }

}
