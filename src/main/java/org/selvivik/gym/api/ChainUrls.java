/*
 * Holds the chain report endpoint strings, each formed by appending a path under "chain/" to
 * AppConfig.BASE_URL. ChainApi wildcard-imports this class. Its bill methods and getShopListByType
 * map their int type argument onto these constants, and its other methods name a constant
 * directly. Several names match AdviserUrls and CoachUrls constants but point at chain/ paths
 * instead.
 */
package org.selvivik.gym.api;

import static org.selvivik.gym.AppConfig.BASE_URL;

public class ChainUrls {

  public static final String GET_CARD_CONSUME_INFO_URL = BASE_URL + "chain/get_card_consume_info.json";

  /**
   * ChainApi.getShopListByType selects this when type is 4.
   */
  public static final String GET_SIGN_SHOP_LIST_URL = BASE_URL + "chain/get_sign_shop_list.json";
  /**
   * ChainApi.getSignGroupCount posts here; the same name in AdviserUrls and CoachUrls points under
   * other prefixes.
   */
  public static final String SIGN_GROUP_COUNT_URL = BASE_URL + "chain/sign_group_count.json";
  //客户
  public static final String GET_CUSTOMER_SHOP_LIST_URL = BASE_URL + "chain/get_customer_shop_list.json";
  /**
   * ChainApi.getCustomerMemberList posts here with dates, an optional advisterId and shopIds, and
   * paging fields.
   */
  public static final String GET_CUSTOMER_MEMBER_LIST_URL = BASE_URL + "chain/get_customer_member_list.json";
  //会员
  public static final String GET_MEMBER_SHOP_LIST_URL = BASE_URL + "chain/get_member_shop_list.json";
  /**
   * Shares its name with AdviserUrls.NEW_JOIN_MEMBER_URL; only the prefix differs.
   */
  public static final String NEW_JOIN_MEMBER_URL = BASE_URL + "chain/new_join_member.json";
  //成交
  public static final String GET_STUDENT_SHOP_LIST_URL = BASE_URL + "chain/get_student_shop_list.json";
  public static final String NEW_JOIN_STUDENT_URL = BASE_URL + "chain/new_join_student.json";


  //门店全景
  public static final String GET_SHOPS_ADVISER_COACH_URL = BASE_URL + "chain/get_shops_adviser_coach.json";
  public static final String GET_SHOP_ALL_DATA_URL = BASE_URL + "chain/get_shop_all_data.json ";

  //我的集团
  public static final String SHOP_ALL_DEPOSIT_LIST_URL = BASE_URL + "chain/shop_all_deposit_list.json ";

  public static final String SHOP_ALL_MEMBER_LIST_URL = BASE_URL + "chain/shop_all_member_list.json ";

  public static final String SHOP_ALL_XY_LIST_URL = BASE_URL + "chain/shop_all_xy_list.json ";

  public static final String SHOP_ALL_BALANCE_LIST_URL = BASE_URL + "chain/shop_all_balance_list.json ";

  public static final String SHOP_ALL_BAIL_LIST_URL = BASE_URL + "chain/shop_all_bail_list.json ";


  public static final String MEMBER_NEW_SEARCH_URL = BASE_URL + "chain/member_new_search.json ";

  public static final String GET_COACH_AMOUNT_LIST_URL = BASE_URL + "chain/get_coach_amount_list.json ";

  public static final String GET_ADVISER_AMOUNT_LIST_URL = BASE_URL + "chain/get_adviser_amount_list.json ";

  public static final String GET_GOODS_HAND_LEASE_URL = BASE_URL + "chain/get_goods_hand_lease.json ";


  /**
   * ChainApi.getNewIndex posts here with an empty parameter map.
   */
  public static final String GET_NEW_INDEX_URL = BASE_URL + "chain/get_new_index.json";

  /**
   * This is the default endpoint of ChainApi.getBillByShop, kept whenever type is not 1, 2 or 3.
   */
  public static final String GET_BILL_BY_SHOP_URL = BASE_URL + "chain/get_bill_by_shop.json";

  /**
   * This is the default endpoint of ChainApi.getBillList; the three GET_BILL_LIST_* constants
   * below replace it for types 1 to 3.
   */
  public static final String GET_BILL_LIST_URL = BASE_URL + "chain/get_bill_list.json";

  /**
   * getBillByShop switches to this for type 1, to the adviser variant for type 2 and to the coach
   * variant for type 3.
   */
  public static final String GET_BILL_SERVICE_SHOP_URL = BASE_URL + "chain/get_bill_service_shop.json";

  public static final String GET_BILL_ADVISER_SHOP_URL = BASE_URL + "chain/get_bill_adviser_shop.json";

  public static final String GET_BILL_COACH_SHOP_URL = BASE_URL + "chain/get_bill_coach_shop.json";

  /**
   * getBillList maps type 3 here, type 2 to the adviser list and type 1 to the service list.
   */
  public static final String GET_BILL_LIST_COACH_URL = BASE_URL + "chain/get_bill_list_coach.json";
  public static final String GET_BILL_LIST_ADVISER_URL = BASE_URL + "chain/get_bill_list_adviser.json";
  public static final String GET_BILL_LIST_SERVICE_URL = BASE_URL + "chain/get_bill_list_service.json";

  /**
   * ChainApi.getChainShopList posts here with no parameters.
   */
  public static final String GET_CHAIN_SHOP_LIST_URL = BASE_URL + "chain/get_chain_shop_list.json";

  /**
   * ChainApi.getBillShopList always posts here and sends its type as a parameter instead of
   * switching URLs.
   */
  public static final String GET_BILL_SHOP_LIST_URL = BASE_URL + "chain/get_bill_shop_list.json";


  public static final String GET_DEAL_BILL_ADVISER_URL = BASE_URL + "chain/get_deal_bill_adviser.json";
  public static final String GET_DEAL_BILL_COACH_URL = BASE_URL + "chain/get_deal_bill_coach.json";

  public static final String GET_DEAL_BILL_SERVICE_URL = BASE_URL + "chain/get_deal_bill_service.json";
  //转换门店列表
  public static final String GET_TRANSFORM_SHOP_LIST_URL = BASE_URL + "chain/get_transform_shop_list.json";
  //计次异动
  public static final String GET_FILL_CHANGE_CARD_LIST_URL = BASE_URL + "chain/get_fill_change_card_list.json";
  /**
   * The shop-level list just above is what ChainApi.getFillChangeCardList selects for type 0.
   */
  public static final String GET_MEMBER_FILL_CHANGE_CARD_URL = BASE_URL + "chain/get_member_fill_change_card.json";
  //充值
  public static final String GET_DEPOSIT_SHOP_LIST_URL = BASE_URL + "chain/get_deposit_shop_list.json";
  /**
   * The deposit shop list above is getShopListByType type 1; the member and detail endpoints here
   * are not referenced by ChainApi.
   */
  public static final String GET_MEMBER_DEPOSIT_URL = BASE_URL + "chain/get_member_deposit.json";
  public static final String GET_DEPOSIT_DETAIL_URL = BASE_URL + "chain/get_deposit_detail.json";

  //保证金
  public static final String GET_BAIL_SHOP_LIST_URL = BASE_URL + "chain/get_bail_shop_list.json";
  /**
   * The bail shop list above is getShopListByType type 2; these two follow the same member and
   * detail pattern as the deposit group.
   */
  public static final String GET_MEMBER_MORTGAGE_URL = BASE_URL + "chain/get_member_mortgage.json";
  public static final String GET_MORTGAGE_DETAIL_URL = BASE_URL + "chain/get_mortgage_detail.json";
  //消费总额 余额
  public static final String GET_BALANCE_SHOP_LIST_URL = BASE_URL + "chain/get_balance_shop_list.json";

  /**
   * These share the card consume prefix with GET_CARD_CONSUME_INFO_URL at the top of the class.
   */
  public static final String CARD_CONSUME_CATEGORY_URL = BASE_URL + "chain/card_consume_category.json";
  public static final String CARD_CONSUME_RECORD_URL = BASE_URL + "chain/card_consume_record.json";


}
