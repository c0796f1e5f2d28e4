package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * Maps each numeric country code to the string resource shown for it. The codes are explicit and
 * sparse: 56-58, 81, 100-103, 165-168, 223-226 and 252-253 have no constant, so the ordinal can
 * never stand in for the code. Every code must stay unique, because lookups return the first
 * constant whose code matches.
 */
public enum COUNTRY_INDEX {
	/**
	 * Code 0 is the entry for a country the license does not support. It is a real constant,
	 * distinct from an unknown code, which has no constant at all.
	 */
	COUNTRY_NONSUPPORT(0, R.string.os_hcm_NotSupportedCountryForLicense),
	COUNTRY_CZE(1, R.string.os_hcm_Czech),
	COUNTRY_FRA(2, R.string.os_hcm_France),
	COUNTRY_DEU(3, R.string.os_hcm_Germany),
	COUNTRY_ESP(4, R.string.os_hcm_Spain),
	COUNTRY_ITA(5, R.string.os_hcm_Italy),
	COUNTRY_NLD(6, R.string.os_hcm_Netherlands),
	COUNTRY_POL(7, R.string.os_hcm_Poland),
	COUNTRY_SVK(8, R.string.os_hcm_Slovak),
	COUNTRY_BLR(9, R.string.os_hcm_Belarus),
	COUNTRY_MDA(10, R.string.os_hcm_Moldova),
	COUNTRY_RUS(11, R.string.os_hcm_Russia),
	COUNTRY_UKR(12, R.string.os_hcm_Ukraine),
	COUNTRY_BEL(13, R.string.os_hcm_Belgium),
	COUNTRY_BGR(14, R.string.os_hcm_Bulgaria),
	COUNTRY_DNK(15, R.string.os_hcm_Denmark),
	COUNTRY_FIN(16, R.string.os_hcm_Finland),
	COUNTRY_GBR(17, R.string.os_hcm_UnitedKingdom),
	COUNTRY_GRC(18, R.string.os_hcm_Greece),
	COUNTRY_HRV(19, R.string.os_hcm_Croatia),
	COUNTRY_HUN(20, R.string.os_hcm_Hungary),
	COUNTRY_ISR(21, R.string.os_hcm_Israel),
	COUNTRY_LUX(22, R.string.os_hcm_Luxembourg),
	COUNTRY_MKD(23, R.string.os_hcm_Macedonia),
	COUNTRY_NOR(24, R.string.os_hcm_Norway),
	COUNTRY_PRT(25, R.string.os_hcm_Portugal),
	COUNTRY_ROU(26, R.string.os_hcm_Romania),
	COUNTRY_SRB(27, R.string.os_hcm_Serbia),
	COUNTRY_AZE(28, R.string.os_hcm_Azerbaijan),
	COUNTRY_GEO(29, R.string.os_hcm_Georgia),
	COUNTRY_KAZ(30, R.string.os_hcm_Kazakstan),
	COUNTRY_LTU(31, R.string.os_hcm_Lithuania),
	COUNTRY_TKM(32, R.string.os_hcm_CountryTkm),
	COUNTRY_UZB(33, R.string.os_hcm_CountryUzb),
	COUNTRY_LVA(34, R.string.os_hcm_CountryLva),
	COUNTRY_EST(35, R.string.os_hcm_CountryEst),
	COUNTRY_ALB(36, R.string.os_hcm_CountryAlb),
	COUNTRY_AUT(37, R.string.os_hcm_CountryAut),
	COUNTRY_BIH(38, R.string.os_hcm_CountryBih),
	COUNTRY_IRL(39, R.string.os_hcm_CountryIrl),
	COUNTRY_ISL(40, R.string.os_hcm_CountryIsl),
	COUNTRY_VAT(41, R.string.os_hcm_CountryVat),
	COUNTRY_MLT(42, R.string.os_hcm_CountryMlt),
	COUNTRY_SWE(43, R.string.os_hcm_CountrySwe),
	COUNTRY_CHE(44, R.string.os_hcm_CountryChe),
	COUNTRY_CYP(45, R.string.os_hcm_CountryCyp),
	COUNTRY_TUR(46, R.string.os_hcm_CountryTur),
	COUNTRY_SVN(47, R.string.os_hcm_CountrySvn),
	/**
	 * Beyond this point the codes jump by more than one, for example from 55 to 59. New entries
	 * must take the code exactly as it is given, not the next free number.
	 */
	COUNTRY_MTG(48, R.string.os_hcm_CountryMtg),
	COUNTRY_KOV(49, R.string.os_hcm_CountryKov),
	COUNTRY_ADR(50, R.string.os_hcm_CountryAdr),
	COUNTRY_ARM(51, R.string.os_hcm_CountryArm),
	COUNTRY_MON(52, R.string.os_hcm_CountryMon),
	COUNTRY_LIE(53, R.string.os_hcm_CountryLie),
	COUNTRY_SMO(54, R.string.os_hcm_CountrySmo),
	COUNTRY_ORN(55, R.string.os_hcm_CountryOrn),
	COUNTRY_CHI(59, R.string.os_hcm_CountryChi),
	COUNTRY_IBN(60, R.string.os_hcm_CountryIbn),
	COUNTRY_SKR(61, R.string.os_hcm_CountrySkr),
	COUNTRY_LEB(62, R.string.os_hcm_CountryLeb),
	COUNTRY_NEP(63, R.string.os_hcm_CountryNep),
	COUNTRY_THA(64, R.string.os_hcm_CountryTha),
	COUNTRY_PAK(65, R.string.os_hcm_CountryPak),
	COUNTRY_EMI(66, R.string.os_hcm_CountryEmi),
	COUNTRY_BHU(67, R.string.os_hcm_CountryBhu),
	COUNTRY_OMA(68, R.string.os_hcm_CountryOma),
	COUNTRY_KOR(69, R.string.os_hcm_CountryKor),
	COUNTRY_PHI(70, R.string.os_hcm_CountryPhi),
	COUNTRY_CAM(71, R.string.os_hcm_CountryCam),
	COUNTRY_QAT(72, R.string.os_hcm_CountryQat),
	COUNTRY_KYR(73, R.string.os_hcm_CountryKyr),
	COUNTRY_MAL(74, R.string.os_hcm_CountryMal),
	COUNTRY_MLY(75, R.string.os_hcm_CountryMly),
	COUNTRY_MOG(76, R.string.os_hcm_CountryMog),
	COUNTRY_ARA(77, R.string.os_hcm_CountryAra),
	COUNTRY_BRU(78, R.string.os_hcm_CountryBru),
	COUNTRY_LAO(79, R.string.os_hcm_CountryLao),
	COUNTRY_JAP(80, R.string.os_hcm_CountryJap),
	COUNTRY_PAS(82, R.string.os_hcm_CountryPas),
	COUNTRY_TAJ(83, R.string.os_hcm_CountryTaj),
	COUNTRY_KUW(84, R.string.os_hcm_CountryKuw),
	COUNTRY_SYR(85, R.string.os_hcm_CountrySyr),
	COUNTRY_IND(86, R.string.os_hcm_CountryInd),
	COUNTRY_ISA(87, R.string.os_hcm_CountryIsa),
	COUNTRY_AFG(88, R.string.os_hcm_CountryAfg),
	COUNTRY_LAN(89, R.string.os_hcm_CountryLan),
	COUNTRY_IRQ(90, R.string.os_hcm_CountryIrq),
	COUNTRY_VIE(91, R.string.os_hcm_CountryVie),
	COUNTRY_IRA(92, R.string.os_hcm_CountryIra),
	COUNTRY_YEM(93, R.string.os_hcm_CountryYem),
	COUNTRY_JOR(94, R.string.os_hcm_CountryJor),
	COUNTRY_BUR(95, R.string.os_hcm_CountryBur),
	COUNTRY_SIK(96, R.string.os_hcm_CountrySik),
	COUNTRY_BAN(97, R.string.os_hcm_CountryBan),
	COUNTRY_SGA(98, R.string.os_hcm_CountrySga),
	COUNTRY_EAT(99, R.string.os_hcm_CountryEat),
	COUNTRY_EGT(104, R.string.os_hcm_CountryEgt),
	COUNTRY_LIY(105, R.string.os_hcm_CountryLiy),
	COUNTRY_SUA(106, R.string.os_hcm_CountrySua),
	COUNTRY_TUN(107, R.string.os_hcm_CountryTun),
	COUNTRY_ALG(108, R.string.os_hcm_CountryAlg),
	COUNTRY_MCC(109, R.string.os_hcm_CountryMcc),
	COUNTRY_ETH(110, R.string.os_hcm_CountryEth),
	COUNTRY_ERI(111, R.string.os_hcm_CountryEri),
	COUNTRY_SDE(112, R.string.os_hcm_CountrySde),
	COUNTRY_DJI(113, R.string.os_hcm_CountryDji),
	COUNTRY_KEN(114, R.string.os_hcm_CountryKen),
	COUNTRY_TAI(115, R.string.os_hcm_CountryTai),
	COUNTRY_UGA(116, R.string.os_hcm_CountryUga),
	COUNTRY_RWA(117, R.string.os_hcm_CountryRwa),
	COUNTRY_BUD(118, R.string.os_hcm_CountryBud),
	COUNTRY_SEY(119, R.string.os_hcm_CountrySey),
	COUNTRY_CHA(120, R.string.os_hcm_CountryCha),
	COUNTRY_CEA(121, R.string.os_hcm_CountryCea),
	COUNTRY_CON(122, R.string.os_hcm_CountryCon),
	COUNTRY_EQG(123, R.string.os_hcm_CountryEqg),
	COUNTRY_GAB(124, R.string.os_hcm_CountryGab),
	COUNTRY_TCO(125, R.string.os_hcm_CountryTco),
	COUNTRY_DRC(126, R.string.os_hcm_CountryDrc),
	COUNTRY_STP(127, R.string.os_hcm_CountryStp),
	COUNTRY_MAN(128, R.string.os_hcm_CountryMan),
	COUNTRY_WSA(129, R.string.os_hcm_CountryWsa),
	COUNTRY_SEL(130, R.string.os_hcm_CountrySel),
	COUNTRY_TGA(131, R.string.os_hcm_CountryTga),
	COUNTRY_MAI(132, R.string.os_hcm_CountryMai),
	COUNTRY_BUF(133, R.string.os_hcm_CountryBuf),
	COUNTRY_GUI(134, R.string.os_hcm_CountryGui),
	COUNTRY_GUB(135, R.string.os_hcm_CountryGub),
	COUNTRY_CAV(136, R.string.os_hcm_CountryCav),
	COUNTRY_SLE(137, R.string.os_hcm_CountrySle),
	COUNTRY_LIR(138, R.string.os_hcm_CountryLir),
	COUNTRY_IVC(139, R.string.os_hcm_CountryIvc),
	COUNTRY_GHA(140, R.string.os_hcm_CountryGha),
	COUNTRY_TGO(141, R.string.os_hcm_CountryTgo),
	COUNTRY_BEN(142, R.string.os_hcm_CountryBen),
	COUNTRY_NIG(143, R.string.os_hcm_CountryNig),
	COUNTRY_ZAB(144, R.string.os_hcm_CountryZab),
	COUNTRY_ANG(145, R.string.os_hcm_CountryAng),
	COUNTRY_ZBE(146, R.string.os_hcm_CountryZbe),
	COUNTRY_MAW(147, R.string.os_hcm_CountryMaw),
	COUNTRY_MOQ(148, R.string.os_hcm_CountryMoq),
	COUNTRY_BOT(149, R.string.os_hcm_CountryBot),
	COUNTRY_NAM(150, R.string.os_hcm_CountryNam),
	COUNTRY_SAF(151, R.string.os_hcm_CountrySaf),
	COUNTRY_SWD(152, R.string.os_hcm_CountrySwd),
	COUNTRY_LES(153, R.string.os_hcm_CountryLes),
	COUNTRY_MAG(154, R.string.os_hcm_CountryMag),
	COUNTRY_UOC(155, R.string.os_hcm_CountryUoc),
	COUNTRY_MAT(156, R.string.os_hcm_CountryMat),
	COUNTRY_NGE(157, R.string.os_hcm_CountryNge),
	COUNTRY_SSD(158, R.string.os_hcm_CountrySsd),
	COUNTRY_SAH(159, R.string.os_hcm_CountrySah),
	COUNTRY_MYT(160, R.string.os_hcm_CountryMyt),
	COUNTRY_REN(161, R.string.os_hcm_CountryRen),
	COUNTRY_CAI(162, R.string.os_hcm_CountryCai),
	COUNTRY_AZO(163, R.string.os_hcm_CountryAzo),
	COUNTRY_MAD(164, R.string.os_hcm_CountryMad),
	COUNTRY_CAD(169, R.string.os_hcm_CountryCad),
	COUNTRY_GRE(170, R.string.os_hcm_CountryGre),
	COUNTRY_PIE(171, R.string.os_hcm_CountryPie),
	COUNTRY_USA(172, R.string.os_hcm_CountryUsa),
	COUNTRY_BER(173, R.string.os_hcm_CountryBer),
	COUNTRY_MEX(174, R.string.os_hcm_CountryMex),
	COUNTRY_GUA(175, R.string.os_hcm_CountryGua),
	COUNTRY_BLI(176, R.string.os_hcm_CountryBli),
	COUNTRY_SAR(177, R.string.os_hcm_CountrySar),
	COUNTRY_HOR(178, R.string.os_hcm_CountryHor),
	COUNTRY_NIC(179, R.string.os_hcm_CountryNic),
	COUNTRY_COR(180, R.string.os_hcm_CountryCor),
	COUNTRY_PAN(181, R.string.os_hcm_CountryPan),
	COUNTRY_TBM(182, R.string.os_hcm_CountryTbm),
	COUNTRY_TCI(183, R.string.os_hcm_CountryTci),
	COUNTRY_CUB(184, R.string.os_hcm_CountryCub),
	COUNTRY_JAM(185, R.string.os_hcm_CountryJam),
	COUNTRY_CAY(186, R.string.os_hcm_CountryCay),
	COUNTRY_HAT(187, R.string.os_hcm_CountryHat),
	COUNTRY_TDO(188, R.string.os_hcm_CountryTdo),
	COUNTRY_PUR(189, R.string.os_hcm_CountryPur),
	COUNTRY_VIL(190, R.string.os_hcm_CountryVil),
	COUNTRY_BVI(191, R.string.os_hcm_CountryBvi),
	COUNTRY_ATV(192, R.string.os_hcm_CountryAtv),
	COUNTRY_ANB(193, R.string.os_hcm_CountryAnb),
	COUNTRY_CSM(194, R.string.os_hcm_CountryCsm),
	COUNTRY_ACY(195, R.string.os_hcm_CountryAcy),
	COUNTRY_SBY(196, R.string.os_hcm_CountrySby),
	COUNTRY_SKN(197, R.string.os_hcm_CountrySkn),
	COUNTRY_MOT(198, R.string.os_hcm_CountryMot),
	COUNTRY_GLP(199, R.string.os_hcm_CountryGlp),
	COUNTRY_DOM(200, R.string.os_hcm_CountryDom),
	COUNTRY_MTE(201, R.string.os_hcm_CountryMte),
	COUNTRY_LUC(202, R.string.os_hcm_CountryLuc),
	COUNTRY_SVG(203, R.string.os_hcm_CountrySvg),
	COUNTRY_GRD(204, R.string.os_hcm_CountryGrd),
	COUNTRY_BAR(205, R.string.os_hcm_CountryBar),
	COUNTRY_TRT(206, R.string.os_hcm_CountryTrt),
	COUNTRY_CUR(207, R.string.os_hcm_CountryCur),
	COUNTRY_ARB(208, R.string.os_hcm_CountryArb),
	COUNTRY_NEA(209, R.string.os_hcm_CountryNea),
	COUNTRY_COL(210, R.string.os_hcm_CountryCol),
	COUNTRY_VEN(211, R.string.os_hcm_CountryVen),
	COUNTRY_GUY(212, R.string.os_hcm_CountryGuy),
	COUNTRY_SUR(213, R.string.os_hcm_CountrySur),
	COUNTRY_FRN(214, R.string.os_hcm_CountryFrn),
	COUNTRY_ECU(215, R.string.os_hcm_CountryEcu),
	COUNTRY_PER(216, R.string.os_hcm_CountryPer),
	COUNTRY_BOL(217, R.string.os_hcm_CountryBol),
	COUNTRY_PAR(218, R.string.os_hcm_CountryPar),
	COUNTRY_CLE(219, R.string.os_hcm_CountryCle),
	COUNTRY_BRA(220, R.string.os_hcm_CountryBra),
	COUNTRY_UGY(221, R.string.os_hcm_CountryUgy),
	COUNTRY_ARG(222, R.string.os_hcm_CountryArg),
	COUNTRY_ATN(227, R.string.os_hcm_CountryAtn),
	COUNTRY_NED(228, R.string.os_hcm_CountryNed),
	COUNTRY_PNG(229, R.string.os_hcm_CountryPng),
	COUNTRY_SAN(230, R.string.os_hcm_CountrySan),
	COUNTRY_VAU(231, R.string.os_hcm_CountryVau),
	COUNTRY_NCN(232, R.string.os_hcm_CountryNcn),
	COUNTRY_PAU(233, R.string.os_hcm_CountryPau),
	COUNTRY_FSM(234, R.string.os_hcm_CountryFsm),
	COUNTRY_MRI(235, R.string.os_hcm_CountryMri),
	COUNTRY_CNM(236, R.string.os_hcm_CountryCnm),
	COUNTRY_TEG(237, R.string.os_hcm_CountryTeg),
	COUNTRY_NUR(238, R.string.os_hcm_CountryNur),
	COUNTRY_KIB(239, R.string.os_hcm_CountryKib),
	COUNTRY_FID(240, R.string.os_hcm_CountryFid),
	COUNTRY_TNG(241, R.string.os_hcm_CountryTng),
	COUNTRY_TUV(242, R.string.os_hcm_CountryTuv),
	COUNTRY_WEF(243, R.string.os_hcm_CountryWef),
	COUNTRY_TIS(244, R.string.os_hcm_CountryTis),
	COUNTRY_EAS(245, R.string.os_hcm_CountryEas),
	COUNTRY_TOE(246, R.string.os_hcm_CountryToe),
	COUNTRY_NUE(247, R.string.os_hcm_CountryNue),
	COUNTRY_TCD(248, R.string.os_hcm_CountryTcd),
	COUNTRY_PFP(249, R.string.os_hcm_CountryPfp),
	COUNTRY_PID(250, R.string.os_hcm_CountryPid),
	COUNTRY_HAW(251, R.string.os_hcm_CountryHaw),
	/**
	 * Code 254 is a real entry with its own label. getDescription(254) therefore returns that
	 * label and not null.
	 */
	COUNTRY_UNRECOGNIZED(254, R.string.os_hcm_CountryUnrecognized),
	/**
	 * The -1 entry is the "all countries" choice and is not an actual country. Code paths that
	 * loop over every country may need to skip it, as well as the 0 and 254 entries.
	 */
	COUNTRY_ALL(-1,R.string.os_hcm_CountryAll);

	/**
	 * This is the numeric code passed to and from callers. It is not the ordinal.
	 */
	int value;
	/**
	 * This holds a string resource id, not text. getDes turns it into a string on each call.
	 */
	int des;

	COUNTRY_INDEX(int value, int des) {
		this.value = value;
		this.des = des;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns the localized label for a numeric code, or null when no constant has that code. For
	 * example, getDescription(57) returns null, so callers must check for null before using the
	 * result. The search walks every constant, so its cost grows with the number of entries.
	 */
	public static String getDescription(int index) {
		for (COUNTRY_INDEX nationalEnum : EnumSet.allOf(COUNTRY_INDEX.class)) {
			if (nationalEnum.getValue() == index) {
				return nationalEnum.getDes();
			}
		}
		return null;
	}

	/**
	 * Resolves the label through the application instance's resources each time it is called. The
	 * text therefore follows the current locale, but the framework application must already exist
	 * when this runs.
	 */
	public String getDes() {
		return HiFrameworkApplication.getInstance().getResources().getString(des);
	}

}
