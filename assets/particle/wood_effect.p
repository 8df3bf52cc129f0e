wood_effect

false

100
100

0
12

0
0
120
120
false
1
1
1
0

0
0
500
500
false
1
1
1
0

false

false

false

point

0
0
0
0
false
1
1
1
0

0
0
0
0
false
1
1
1
0
- Scale -
0
0
12
12
false
1
1
1
0

true
0
0
50
150
false
1
1
1
0

true
0
0
0
360
false
1
1
1
0

false

false

false

3
0.6
0.4
0.2
1
0

0
0
1
1
false
2
1
0
2
0
1

false
false
false
false
false

particle
