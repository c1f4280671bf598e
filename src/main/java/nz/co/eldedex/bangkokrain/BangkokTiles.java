/*
 * Builds a fixed grid of image tiles by appending one RadarLayer per drawable to the inherited
 * tiles collection: 13 columns lettered a to m by 14 rows lettered a to n, 182 entries in all.
 * Every entry gets the shared Resources, a drawable id, four boundary numbers and a two-letter
 * name, so the grid's whole geometry lives in these literals. Neighbouring entries repeat each
 * other's boundary values, which is what makes the cells meet edge to edge. getName is the only
 * other member and returns a constant.
 */
package nz.co.eldedex.bangkokrain;

import android.content.res.Resources;

/**
 * Declares no fields of its own; everything the constructor builds goes into the tiles collection
 * inherited from TileSet, so an instance is populated as soon as construction finishes.
 */
public class BangkokTiles extends TileSet {

	/**
	 * The same Resources object is passed to every RadarLayer. The add calls run column by column:
	 * all fourteen rows of column a, then all of column b, and so on. For example, the 17th call
	 * adds "bc", after the 14 calls for column a and the calls for "ba" and "bb".
	 */
	public BangkokTiles(Resources r) {
		// Every later line uses this argument order: resources, drawable, the row's larger bound,
		// the column's smaller bound, the row's smaller bound, the column's larger bound, then the
		// name. Row bounds therefore go from larger to smaller, while column bounds go from
		// smaller to larger. This cell is the corner where both letter sequences start. It holds
		// the largest first number in the file, 14.4346540279968, and the smallest second number,
		// 100.283203125.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_aa, 14.4346540279968D, 100.283203125D, 14.3495217977133D, 100.37109375D, "aa"));
		// Row b begins exactly where row a ended: its first number is the previous line's third
		// number. Row a spans 14.4346540279968 − 14.3495217977133 = 0.0851322302835, but this row
		// spans 14.3495217977133 − 14.2643571960927 = 0.0851646016206. Row heights are therefore
		// unequal and cannot be produced by adding one fixed step.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ab, 14.3495217977133D, 100.283203125D, 14.2643571960927D, 100.37109375D, "ab"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ac, 14.2643571960927D, 100.283203125D, 14.1791603990592D, 100.37109375D, "ac"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ad, 14.1791603990592D, 100.283203125D, 14.0939315828883D, 100.37109375D, "ad"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ae, 14.0939315828883D, 100.283203125D, 14.0086709242048D, 100.37109375D, "ae"));
		// Row heights keep growing slightly further down each column. Row f spans 14.0086709242048
		// − 13.9233785999818 = 0.085292324223, about 0.00016 more than row a. Copy these boundary
		// literals exactly when editing. Recomputing them with a constant step would open gaps or
		// create overlaps between rows.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_af, 14.0086709242048D, 100.283203125D, 13.9233785999818D, 100.37109375D, "af"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ag, 13.9233785999818D, 100.283203125D, 13.8380547875386D, 100.37109375D, "ag"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ah, 13.8380547875386D, 100.283203125D, 13.7526996645393D, 100.37109375D, "ah"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ai, 13.7526996645393D, 100.283203125D, 13.667313408991D, 100.37109375D, "ai"));
		// Row j spans 13.667313408991 − 13.5818961992424 = 0.0854172097486. Going down the column,
		// each row is roughly 0.00003 taller than the one above it.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_aj, 13.667313408991D, 100.283203125D, 13.5818961992424D, 100.37109375D, "aj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ak, 13.5818961992424D, 100.283203125D, 13.4964482139817D, 100.37109375D, "ak"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_al, 13.4964482139817D, 100.283203125D, 13.4109696322356D, 100.37109375D, "al"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_am, 13.4109696322356D, 100.283203125D, 13.3254606333669D, 100.37109375D, "am"));
		// Last row of column a. Its third number, 13.2399213970735, is the smallest row bound in
		// the grid. The fourteen rows together span 14.4346540279968 − 13.2399213970735 =
		// 1.1947326309233. This last row alone spans 0.0855392362934, the largest height of any
		// row.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_an, 13.3254606333669D, 100.283203125D, 13.2399213970735D, 100.37109375D, "an"));
		// Column b starts on the value column a ended on, 100.37109375, and its row numbers repeat
		// column a's lines exactly. Column width is constant, unlike row height: 100.37109375 −
		// 100.283203125 = 0.087890625, and every later column has the same width.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ba, 14.4346540279968D, 100.37109375D, 14.3495217977133D, 100.458984375D, "ba"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bb, 14.3495217977133D, 100.37109375D, 14.2643571960927D, 100.458984375D, "bb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bc, 14.2643571960927D, 100.37109375D, 14.1791603990592D, 100.458984375D, "bc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bd, 14.1791603990592D, 100.37109375D, 14.0939315828883D, 100.458984375D, "bd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_be, 14.0939315828883D, 100.37109375D, 14.0086709242048D, 100.458984375D, "be"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bf, 14.0086709242048D, 100.37109375D, 13.9233785999818D, 100.458984375D, "bf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bg, 13.9233785999818D, 100.37109375D, 13.8380547875386D, 100.458984375D, "bg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bh, 13.8380547875386D, 100.37109375D, 13.7526996645393D, 100.458984375D, "bh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bi, 13.7526996645393D, 100.37109375D, 13.667313408991D, 100.458984375D, "bi"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bj, 13.667313408991D, 100.37109375D, 13.5818961992424D, 100.458984375D, "bj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bk, 13.5818961992424D, 100.37109375D, 13.4964482139817D, 100.458984375D, "bk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bl, 13.4964482139817D, 100.37109375D, 13.4109696322356D, 100.458984375D, "bl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bm, 13.4109696322356D, 100.37109375D, 13.3254606333669D, 100.458984375D, "bm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_bn, 13.3254606333669D, 100.37109375D, 13.2399213970735D, 100.458984375D, "bn"));
		// Each column block is the previous one with both column numbers shifted by 0.087890625.
		// Here 100.458984375 = 100.37109375 + 0.087890625. This column's larger bound, 100.546875,
		// becomes column d's smaller bound.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ca, 14.4346540279968D, 100.458984375D, 14.3495217977133D, 100.546875D, "ca"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cb, 14.3495217977133D, 100.458984375D, 14.2643571960927D, 100.546875D, "cb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cc, 14.2643571960927D, 100.458984375D, 14.1791603990592D, 100.546875D, "cc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cd, 14.1791603990592D, 100.458984375D, 14.0939315828883D, 100.546875D, "cd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ce, 14.0939315828883D, 100.458984375D, 14.0086709242048D, 100.546875D, "ce"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cf, 14.0086709242048D, 100.458984375D, 13.9233785999818D, 100.546875D, "cf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cg, 13.9233785999818D, 100.458984375D, 13.8380547875386D, 100.546875D, "cg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ch, 13.8380547875386D, 100.458984375D, 13.7526996645393D, 100.546875D, "ch"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ci, 13.7526996645393D, 100.458984375D, 13.667313408991D, 100.546875D, "ci"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cj, 13.667313408991D, 100.458984375D, 13.5818961992424D, 100.546875D, "cj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ck, 13.5818961992424D, 100.458984375D, 13.4964482139817D, 100.546875D, "ck"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cl, 13.4964482139817D, 100.458984375D, 13.4109696322356D, 100.546875D, "cl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cm, 13.4109696322356D, 100.458984375D, 13.3254606333669D, 100.546875D, "cm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_cn, 13.3254606333669D, 100.458984375D, 13.2399213970735D, 100.546875D, "cn"));
		// Column d's fourteen lines differ from column c's only in the two column numbers and in
		// the first letter of the drawable suffix and the name.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_da, 14.4346540279968D, 100.546875D, 14.3495217977133D, 100.634765625D, "da"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_db, 14.3495217977133D, 100.546875D, 14.2643571960927D, 100.634765625D, "db"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dc, 14.2643571960927D, 100.546875D, 14.1791603990592D, 100.634765625D, "dc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dd, 14.1791603990592D, 100.546875D, 14.0939315828883D, 100.634765625D, "dd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_de, 14.0939315828883D, 100.546875D, 14.0086709242048D, 100.634765625D, "de"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_df, 14.0086709242048D, 100.546875D, 13.9233785999818D, 100.634765625D, "df"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dg, 13.9233785999818D, 100.546875D, 13.8380547875386D, 100.634765625D, "dg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dh, 13.8380547875386D, 100.546875D, 13.7526996645393D, 100.634765625D, "dh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_di, 13.7526996645393D, 100.546875D, 13.667313408991D, 100.634765625D, "di"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dj, 13.667313408991D, 100.546875D, 13.5818961992424D, 100.634765625D, "dj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dk, 13.5818961992424D, 100.546875D, 13.4964482139817D, 100.634765625D, "dk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dl, 13.4964482139817D, 100.546875D, 13.4109696322356D, 100.634765625D, "dl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dm, 13.4109696322356D, 100.546875D, 13.3254606333669D, 100.634765625D, "dm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_dn, 13.3254606333669D, 100.546875D, 13.2399213970735D, 100.634765625D, "dn"));
		// Moving a shared column boundary means editing every line that uses it. For example,
		// 100.634765625 is the fourth number in the fourteen column-d lines and the second number
		// in the fourteen column-e lines, 28 lines in all.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ea, 14.4346540279968D, 100.634765625D, 14.3495217977133D, 100.72265625D, "ea"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_eb, 14.3495217977133D, 100.634765625D, 14.2643571960927D, 100.72265625D, "eb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ec, 14.2643571960927D, 100.634765625D, 14.1791603990592D, 100.72265625D, "ec"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ed, 14.1791603990592D, 100.634765625D, 14.0939315828883D, 100.72265625D, "ed"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ee, 14.0939315828883D, 100.634765625D, 14.0086709242048D, 100.72265625D, "ee"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ef, 14.0086709242048D, 100.634765625D, 13.9233785999818D, 100.72265625D, "ef"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_eg, 13.9233785999818D, 100.634765625D, 13.8380547875386D, 100.72265625D, "eg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_eh, 13.8380547875386D, 100.634765625D, 13.7526996645393D, 100.72265625D, "eh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ei, 13.7526996645393D, 100.634765625D, 13.667313408991D, 100.72265625D, "ei"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ej, 13.667313408991D, 100.634765625D, 13.5818961992424D, 100.72265625D, "ej"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ek, 13.5818961992424D, 100.634765625D, 13.4964482139817D, 100.72265625D, "ek"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_el, 13.4964482139817D, 100.634765625D, 13.4109696322356D, 100.72265625D, "el"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_em, 13.4109696322356D, 100.634765625D, 13.3254606333669D, 100.72265625D, "em"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_en, 13.3254606333669D, 100.634765625D, 13.2399213970735D, 100.72265625D, "en"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fa, 14.4346540279968D, 100.72265625D, 14.3495217977133D, 100.810546875D, "fa"));
		// A shared row boundary appears 26 times. For example, 14.3495217977133 is the third
		// number of row a and the first number of row b in each of the thirteen columns. All of
		// those copies must change together for the rows to stay aligned.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fb, 14.3495217977133D, 100.72265625D, 14.2643571960927D, 100.810546875D, "fb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fc, 14.2643571960927D, 100.72265625D, 14.1791603990592D, 100.810546875D, "fc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fd, 14.1791603990592D, 100.72265625D, 14.0939315828883D, 100.810546875D, "fd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fe, 14.0939315828883D, 100.72265625D, 14.0086709242048D, 100.810546875D, "fe"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ff, 14.0086709242048D, 100.72265625D, 13.9233785999818D, 100.810546875D, "ff"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fg, 13.9233785999818D, 100.72265625D, 13.8380547875386D, 100.810546875D, "fg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fh, 13.8380547875386D, 100.72265625D, 13.7526996645393D, 100.810546875D, "fh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fi, 13.7526996645393D, 100.72265625D, 13.667313408991D, 100.810546875D, "fi"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fj, 13.667313408991D, 100.72265625D, 13.5818961992424D, 100.810546875D, "fj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fk, 13.5818961992424D, 100.72265625D, 13.4964482139817D, 100.810546875D, "fk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fl, 13.4964482139817D, 100.72265625D, 13.4109696322356D, 100.810546875D, "fl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fm, 13.4109696322356D, 100.72265625D, 13.3254606333669D, 100.810546875D, "fm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_fn, 13.3254606333669D, 100.72265625D, 13.2399213970735D, 100.810546875D, "fn"));
		// In every line, the name argument is the column letter followed by the row letter. These
		// are the same two letters that end the drawable resource name, so "ga" goes with
		// tile_12_ga. Keep the two in step when adding or renaming a tile.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ga, 14.4346540279968D, 100.810546875D, 14.3495217977133D, 100.8984375D, "ga"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gb, 14.3495217977133D, 100.810546875D, 14.2643571960927D, 100.8984375D, "gb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gc, 14.2643571960927D, 100.810546875D, 14.1791603990592D, 100.8984375D, "gc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gd, 14.1791603990592D, 100.810546875D, 14.0939315828883D, 100.8984375D, "gd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ge, 14.0939315828883D, 100.810546875D, 14.0086709242048D, 100.8984375D, "ge"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gf, 14.0086709242048D, 100.810546875D, 13.9233785999818D, 100.8984375D, "gf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gg, 13.9233785999818D, 100.810546875D, 13.8380547875386D, 100.8984375D, "gg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gh, 13.8380547875386D, 100.810546875D, 13.7526996645393D, 100.8984375D, "gh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gi, 13.7526996645393D, 100.810546875D, 13.667313408991D, 100.8984375D, "gi"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gj, 13.667313408991D, 100.810546875D, 13.5818961992424D, 100.8984375D, "gj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gk, 13.5818961992424D, 100.810546875D, 13.4964482139817D, 100.8984375D, "gk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gl, 13.4964482139817D, 100.810546875D, 13.4109696322356D, 100.8984375D, "gl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gm, 13.4109696322356D, 100.810546875D, 13.3254606333669D, 100.8984375D, "gm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_gn, 13.3254606333669D, 100.810546875D, 13.2399213970735D, 100.8984375D, "gn"));
		// Column h is the eighth of thirteen. Its smaller bound is 100.283203125 + 7 × 0.087890625
		// = 100.8984375, which matches the literal here. The same check works for any column's
		// values.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ha, 14.4346540279968D, 100.8984375D, 14.3495217977133D, 100.986328125D, "ha"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hb, 14.3495217977133D, 100.8984375D, 14.2643571960927D, 100.986328125D, "hb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hc, 14.2643571960927D, 100.8984375D, 14.1791603990592D, 100.986328125D, "hc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hd, 14.1791603990592D, 100.8984375D, 14.0939315828883D, 100.986328125D, "hd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_he, 14.0939315828883D, 100.8984375D, 14.0086709242048D, 100.986328125D, "he"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hf, 14.0086709242048D, 100.8984375D, 13.9233785999818D, 100.986328125D, "hf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hg, 13.9233785999818D, 100.8984375D, 13.8380547875386D, 100.986328125D, "hg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hh, 13.8380547875386D, 100.8984375D, 13.7526996645393D, 100.986328125D, "hh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hi, 13.7526996645393D, 100.8984375D, 13.667313408991D, 100.986328125D, "hi"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hj, 13.667313408991D, 100.8984375D, 13.5818961992424D, 100.986328125D, "hj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hk, 13.5818961992424D, 100.8984375D, 13.4964482139817D, 100.986328125D, "hk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hl, 13.4964482139817D, 100.8984375D, 13.4109696322356D, 100.986328125D, "hl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hm, 13.4109696322356D, 100.8984375D, 13.3254606333669D, 100.986328125D, "hm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_hn, 13.3254606333669D, 100.8984375D, 13.2399213970735D, 100.986328125D, "hn"));
		// Every block repeats the same fifteen row boundary values in the same order, from
		// 14.4346540279968 down to 13.2399213970735. Rows with the same letter therefore line up
		// exactly across all thirteen columns.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ia, 14.4346540279968D, 100.986328125D, 14.3495217977133D, 101.07421875D, "ia"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ib, 14.3495217977133D, 100.986328125D, 14.2643571960927D, 101.07421875D, "ib"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ic, 14.2643571960927D, 100.986328125D, 14.1791603990592D, 101.07421875D, "ic"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_id, 14.1791603990592D, 100.986328125D, 14.0939315828883D, 101.07421875D, "id"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ie, 14.0939315828883D, 100.986328125D, 14.0086709242048D, 101.07421875D, "ie"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_if, 14.0086709242048D, 100.986328125D, 13.9233785999818D, 101.07421875D, "if"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ig, 13.9233785999818D, 100.986328125D, 13.8380547875386D, 101.07421875D, "ig"));
		// Row h spans 13.8380547875386 − 13.7526996645393 = 0.0853551229993, partway between row
		// a's 0.0851322302835 and row n's 0.0855392362934.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ih, 13.8380547875386D, 100.986328125D, 13.7526996645393D, 101.07421875D, "ih"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ii, 13.7526996645393D, 100.986328125D, 13.667313408991D, 101.07421875D, "ii"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ij, 13.667313408991D, 100.986328125D, 13.5818961992424D, 101.07421875D, "ij"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ik, 13.5818961992424D, 100.986328125D, 13.4964482139817D, 101.07421875D, "ik"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_il, 13.4964482139817D, 100.986328125D, 13.4109696322356D, 101.07421875D, "il"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_im, 13.4109696322356D, 100.986328125D, 13.3254606333669D, 101.07421875D, "im"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_in, 13.3254606333669D, 100.986328125D, 13.2399213970735D, 101.07421875D, "in"));
		// Column j starts at 100.986328125 + 0.087890625 = 101.07421875. This is column i's larger
		// bound reused unchanged, so the two columns share an edge with no gap.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ja, 14.4346540279968D, 101.07421875D, 14.3495217977133D, 101.162109375D, "ja"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jb, 14.3495217977133D, 101.07421875D, 14.2643571960927D, 101.162109375D, "jb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jc, 14.2643571960927D, 101.07421875D, 14.1791603990592D, 101.162109375D, "jc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jd, 14.1791603990592D, 101.07421875D, 14.0939315828883D, 101.162109375D, "jd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_je, 14.0939315828883D, 101.07421875D, 14.0086709242048D, 101.162109375D, "je"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jf, 14.0086709242048D, 101.07421875D, 13.9233785999818D, 101.162109375D, "jf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jg, 13.9233785999818D, 101.07421875D, 13.8380547875386D, 101.162109375D, "jg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jh, 13.8380547875386D, 101.07421875D, 13.7526996645393D, 101.162109375D, "jh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ji, 13.7526996645393D, 101.07421875D, 13.667313408991D, 101.162109375D, "ji"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jj, 13.667313408991D, 101.07421875D, 13.5818961992424D, 101.162109375D, "jj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jk, 13.5818961992424D, 101.07421875D, 13.4964482139817D, 101.162109375D, "jk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jl, 13.4964482139817D, 101.07421875D, 13.4109696322356D, 101.162109375D, "jl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jm, 13.4109696322356D, 101.07421875D, 13.3254606333669D, 101.162109375D, "jm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_jn, 13.3254606333669D, 101.07421875D, 13.2399213970735D, 101.162109375D, "jn"));
		// Column k ends at 101.25, which column l reuses as its second number. Changing it means
		// editing both column blocks.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ka, 14.4346540279968D, 101.162109375D, 14.3495217977133D, 101.25D, "ka"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kb, 14.3495217977133D, 101.162109375D, 14.2643571960927D, 101.25D, "kb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kc, 14.2643571960927D, 101.162109375D, 14.1791603990592D, 101.25D, "kc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kd, 14.1791603990592D, 101.162109375D, 14.0939315828883D, 101.25D, "kd"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ke, 14.0939315828883D, 101.162109375D, 14.0086709242048D, 101.25D, "ke"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kf, 14.0086709242048D, 101.162109375D, 13.9233785999818D, 101.25D, "kf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kg, 13.9233785999818D, 101.162109375D, 13.8380547875386D, 101.25D, "kg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kh, 13.8380547875386D, 101.162109375D, 13.7526996645393D, 101.25D, "kh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ki, 13.7526996645393D, 101.162109375D, 13.667313408991D, 101.25D, "ki"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kj, 13.667313408991D, 101.162109375D, 13.5818961992424D, 101.25D, "kj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kk, 13.5818961992424D, 101.162109375D, 13.4964482139817D, 101.25D, "kk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kl, 13.4964482139817D, 101.162109375D, 13.4109696322356D, 101.25D, "kl"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_km, 13.4109696322356D, 101.162109375D, 13.3254606333669D, 101.25D, "km"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_kn, 13.3254606333669D, 101.162109375D, 13.2399213970735D, 101.25D, "kn"));
		// Column l has the same fourteen row bounds as every other block. Only its pair of column
		// numbers, 101.25 and 101.337890625, and its leading letter differ.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_la, 14.4346540279968D, 101.25D, 14.3495217977133D, 101.337890625D, "la"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lb, 14.3495217977133D, 101.25D, 14.2643571960927D, 101.337890625D, "lb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lc, 14.2643571960927D, 101.25D, 14.1791603990592D, 101.337890625D, "lc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ld, 14.1791603990592D, 101.25D, 14.0939315828883D, 101.337890625D, "ld"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_le, 14.0939315828883D, 101.25D, 14.0086709242048D, 101.337890625D, "le"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lf, 14.0086709242048D, 101.25D, 13.9233785999818D, 101.337890625D, "lf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lg, 13.9233785999818D, 101.25D, 13.8380547875386D, 101.337890625D, "lg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lh, 13.8380547875386D, 101.25D, 13.7526996645393D, 101.337890625D, "lh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_li, 13.7526996645393D, 101.25D, 13.667313408991D, 101.337890625D, "li"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lj, 13.667313408991D, 101.25D, 13.5818961992424D, 101.337890625D, "lj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lk, 13.5818961992424D, 101.25D, 13.4964482139817D, 101.337890625D, "lk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ll, 13.4964482139817D, 101.25D, 13.4109696322356D, 101.337890625D, "ll"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_lm, 13.4109696322356D, 101.25D, 13.3254606333669D, 101.337890625D, "lm"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ln, 13.3254606333669D, 101.25D, 13.2399213970735D, 101.337890625D, "ln"));
		// Column m is the last block. Its fourth number, 101.42578125, is the largest column
		// bound. The grid's full column span is 101.42578125 − 100.283203125 = 1.142578125, which
		// is 13 × 0.087890625.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ma, 14.4346540279968D, 101.337890625D, 14.3495217977133D, 101.42578125D, "ma"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mb, 14.3495217977133D, 101.337890625D, 14.2643571960927D, 101.42578125D, "mb"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mc, 14.2643571960927D, 101.337890625D, 14.1791603990592D, 101.42578125D, "mc"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_md, 14.1791603990592D, 101.337890625D, 14.0939315828883D, 101.42578125D, "md"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_me, 14.0939315828883D, 101.337890625D, 14.0086709242048D, 101.42578125D, "me"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mf, 14.0086709242048D, 101.337890625D, 13.9233785999818D, 101.42578125D, "mf"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mg, 13.9233785999818D, 101.337890625D, 13.8380547875386D, 101.42578125D, "mg"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mh, 13.8380547875386D, 101.337890625D, 13.7526996645393D, 101.42578125D, "mh"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mi, 13.7526996645393D, 101.337890625D, 13.667313408991D, 101.42578125D, "mi"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mj, 13.667313408991D, 101.337890625D, 13.5818961992424D, 101.42578125D, "mj"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mk, 13.5818961992424D, 101.337890625D, 13.4964482139817D, 101.42578125D, "mk"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_ml, 13.4964482139817D, 101.337890625D, 13.4109696322356D, 101.42578125D, "ml"));
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mm, 13.4109696322356D, 101.337890625D, 13.3254606333669D, 101.42578125D, "mm"));
		// Final cell, at the corner opposite "aa": it holds both the smallest row bound and the
		// largest column bound. It is the 182nd add call, since 13 columns × 14 rows = 182.
		tiles.add(new RadarLayer(r, R.drawable.tile_12_mn, 13.3254606333669D, 101.337890625D, 13.2399213970735D, 101.42578125D, "mn"));

	}

	/**
	 * Declared without an access modifier. Java forbids narrowing an overridden method's access,
	 * so the TileSet version is also package-private, and only code in this package can call it.
	 * This set returns a fixed literal that does not depend on the tiles added above.
	 */
	@Override
	String getName() {
		return "";
	}

}
